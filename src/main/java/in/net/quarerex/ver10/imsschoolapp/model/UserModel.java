/*
 * Maps a JSON object onto three string fields through Gson's SerializedName keys access_token,
 * token_type and error_description, each with a plain getter and setter.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

import com.google.gson.annotations.SerializedName;

public class UserModel {

    @SerializedName("access_token")
    private String access_token;

    /**
     * The key token_type lands in a field named tokentype, so Java code calls getTokentype.
     */
    @SerializedName("token_type")
    private String tokentype;

    @SerializedName("error_description")
    private String error_description;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTokentype() {
        return tokentype;
    }

    public void setTokentype(String tokentype) {
        this.tokentype = tokentype;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
