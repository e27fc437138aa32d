/*
 * Holds four text fields of one account behind getters only, with no setters or checks, so each
 * field is read exactly as it was filled and any left unfilled reads as null.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * The signed-in user's account record as returned by GET "api/ChangePassword". newPassword holds
 * the password currently in force, which the screen compares with the typed current password.
 */
public class ChangePasswordModel {

    private String userId;

    private String newPassword;

    private String email;

    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
