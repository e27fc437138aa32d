/*
 * Designations are numbered from 1 in the order they first appear among the staff. The submit
 * handler takes the text and type from the first posted row and keeps one message per post.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend STAND-IN: messages to staff on api/staff: the designations of the seed's
 * staff, the staff of one designation (or "All") and the message given for the chosen ones.
 * Nothing is sent: each message is kept as the record a sending service would get.
 */
public class StaffMessages implements Backend.Module {
    private final Backend b;
    /** Every message to staff, in the order given; recipients are staff codes. */
    public final List<Attendance.Message> messages = new ArrayList<>();

    StaffMessages(Backend b) {
        this.b = b;
        b.on("GET api/staff", r -> designations());
        b.on("GET api/staff SessionId", r -> staff(r.q("Designation")));
        b.on("POST api/staff", this::submit);
    }

    private List<JsonObject> designations() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject s : b.all("staff")) names.add(Backend.str(s, "designation"));
        List<JsonObject> out = new ArrayList<>();
        for (String name : names) {
            out.add(Backend.map("designationid", String.valueOf(out.size() + 1), "designationname", name, "isactive", "1"));
        }
        return out;
    }

    /** The staff of a designation, or every one for "All"; none chosen yet. */
    private List<JsonObject> staff(String designation) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.all("staff")) {
            if (designation == null || !(designation.equals("All") || designation.equalsIgnoreCase(Backend.str(s, "designation")))) continue;
            out.add(Backend.map("staffcode", Backend.str(s, "staffcode"), "firstname", Backend.str(s, "staff_FIRSTNAME"),
                    "lastname", Backend.str(s, "staff_LASTNAME"), "designation", Backend.str(s, "designation"), "isPresent", false));
        }
        return out;
    }

    private Object submit(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray()) rows.add(e.getAsJsonObject());
        messages.add(new Attendance.Message(Backend.str(r.user, "userName"), Attendance.chosen(rows, "staffcode"),
                Backend.str(rows.get(0), "mess"), rows.get(0).get("messType").getAsInt()));
        return "Message accepted";
    }
}
