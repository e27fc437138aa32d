package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the backend STAND-IN: logins (POST token), the logged-in user's details (GET api/User)
 * and the password change (api/ChangePassword). Passwords live in the seed's "logins".
 */
public class Accounts implements Backend.Module {
    private final Backend b;

    Accounts(Backend b) {
        this.b = b;
        b.open("POST token", this::token);
        b.on("GET api/User", r -> userDetail(r.user));
        b.on("GET api/ChangePassword", r -> Backend.map("userId", r.user.get("userName").getAsString(),
                "email", email(r.user), "mobile", mobile(r.user)));
        b.on("POST api/ChangePassword", this::changePassword);
    }

    private Object token(Backend.Req r) {
        if (!"password".equals(r.q("grant_type"))) {
            throw new Backend.Fail(400, Backend.map("error", "unsupported_grant_type"));
        }
        JsonObject login = b.find("logins", "userName", String.valueOf(r.q("userName")));
        if (login == null || !login.get("password").getAsString().equals(r.q("password"))) {
            throw new Backend.Fail(400, Backend.map("error", "invalid_grant",
                    "error_description", "The user name or password is incorrect."));
        }
        return Backend.map("access_token", b.token(login), "token_type", "bearer", "expires_in", 86399);
    }

    private Object changePassword(Backend.Req r) {
        Map<?, ?> task = r.json(Map.class);
        String old = String.valueOf(task.get("oldPassword"));
        String next = String.valueOf(task.get("newPassword"));
        if (!old.equals(r.user.get("password").getAsString())) {
            throw new Backend.Fail(403, "The current password is wrong.");
        }
        for (JsonObject other : b.all("logins")) {
            if (other != r.user && next.equals(other.get("password").getAsString())) {
                throw new Backend.Fail(400, "Password already assigned to another user.");
            }
        }
        r.user.addProperty("password", next);
        return "Password changed";
    }

    /** The student or staff record of a login. */
    public JsonObject person(JsonObject login) {
        return login.has("studentId") ? b.find("students", "studentId", login.get("studentId").getAsString())
                : b.find("staff", "staffid", login.get("staffid").getAsString());
    }

    /** The UserDetailModel of a login: the school, the person, their class and section, and the user type. */
    public JsonObject userDetail(JsonObject login) {
        JsonObject d = b.school.getAsJsonObject("school").deepCopy();
        person(login).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        JsonObject section = b.find("sections", "sectionId", String.valueOf(Backend.str(d, "sectionId")));
        if (section != null) {
            d.addProperty("sectionName", section.get("sectionName").getAsString());
            d.addProperty("className", b.find("classes", "classId", section.get("classId").getAsString())
                    .get("className").getAsString());
        }
        d.addProperty("userType", login.get("userType").getAsString());
        d.addProperty("isStudent", login.has("studentId") ? "1" : "0");
        d.addProperty("isParent", "5".equals(login.get("userType").getAsString()) ? "1" : "0");
        d.add("menulist", b.module(Fees.class).menulist(login));
        d.add("classlist", classlist(d));
        // Photos by the codes CropImageFragment uploads them under: the admission number (with
        // -F, -M, -G, -A for father, mother, guardian, attendant), "T" + staff code for staff, as the
        // chat screens also build it.
        String code = login.has("studentId") ? Backend.str(d, "admissionNumber") : "T" + Backend.str(d, "staffcode");
        d.addProperty("imageUrl", photoUrl(code));
        if (login.has("studentId")) {
            d.addProperty("fatherImageUrl", photoUrl(code + "-F"));
            d.addProperty("motherImageUrl", photoUrl(code + "-M"));
            d.addProperty("guardianImageUrl", photoUrl(code + "-G"));
            d.addProperty("attendantImageUrl", photoUrl(code + "-A"));
        }
        return d;
    }

    /** Where the photo of a user code is served (see {@link Backend#putFile}). */
    public static String photoPath(String code) {
        return "studentphoto/" + code + ".jpg";
    }

    /** The photo's URL, on the school's photo host (its affiliation code). */
    public String photoUrl(String code) {
        return "http://" + Backend.str(b.school.getAsJsonObject("school"), "affiliationCode") + "/" + photoPath(code);
    }

    /** The class-sections a staff member teaches ("teaches" in the seed), as UserDetailModel.Classlist. */
    private JsonArray classlist(JsonObject person) {
        JsonArray out = new JsonArray();
        if (person.has("teaches")) {
            person.remove("teaches").getAsJsonArray().forEach(id -> {
                JsonObject section = b.find("sections", "sectionId", id.getAsString());
                JsonObject klass = b.find("classes", "classId", section.get("classId").getAsString());
                out.add(Backend.map("classId", Backend.str(klass, "classId"), "className", Backend.str(klass, "className"),
                        "classSectionName", Backend.str(klass, "className") + "-" + Backend.str(section, "sectionName"),
                        "sectionId", id.getAsString(), "sectionName", Backend.str(section, "sectionName")));
            });
        }
        return out;
    }

    private String email(JsonObject login) {
        return Backend.str(person(login), "emailId");
    }

    private String mobile(JsonObject login) {
        JsonObject p = person(login);
        return p.has("mobileNo") ? Backend.str(p, "mobileNo") : Backend.str(p, "fatherMobileNumber");
    }
}
