/*
 * Holds one option row as seven String fields, each read and written through a plain getter and
 * setter pair with no checks, so null or empty values pass through unchanged. Priority and the
 * active flag are also Strings, so any ordering or filtering on them has to be done by callers
 * after parsing.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MultiGatewayOption {
    private String apiMasterId;

    private String isactive;

    private String images;

    private String apiname;

    private String priority;

    private String apidetail;

    private String datelmod;

    public String getApiMasterId() {
        return apiMasterId;
    }

    public void setApiMasterId(String apiMasterId) {
        this.apiMasterId = apiMasterId;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getApidetail() {
        return apidetail;
    }

    public void setApidetail(String apidetail) {
        this.apidetail = apidetail;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getDatelmod() {
        return datelmod;
    }

    public void setDatelmod(String datelmod) {
        this.datelmod = datelmod;
    }

    @Override
    public String toString() {
        // Lists all seven fields under the fixed label ClassPojo rather than the class name, and
        // an unset field shows as the word null.
        return "ClassPojo [ apiMasterId  =" + apiMasterId + ", apiname = " + apiname + ", apidetail = " + apidetail + ", images = " + images + ", priority =" + priority + ", isactive = " + isactive + ", datelmod = " + datelmod + "]";
    }
}
