/*
 * Stores each message as a JSON object with added by and to parties, and computes every list on
 * demand by scanning the messages of the asked session, so lists follow sending order. The
 * conversation call changes the stored objects, setting readbyToID on those addressed to the
 * caller, and this is what later lowers the unread counts that inbox builds. Inbox keeps one row
 * per other party, moves that party to the end on each newer message, and then sorts by sendDate,
 * newest first. The constructor makes each photo once per reset as a 48-pixel square coloured from
 * the path's hash, put at the path that the staff rows' imageUrl points to.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * STAND-IN of the chat between families and staff (api/Communication, told apart by Options): keeps
 * every message, counts a message unread until its reader opens the conversation, and lists each
 * user's conversations from the stored messages; a class teacher also gets the read-only thread of
 * the class's students with all staff. It answers the staff a family may write to (Options "A") and
 * the staff list (Options "B"), and serves a generated photo of each student and staff member at the
 * paths the chat screens build (studentphoto/&lt;admission number&gt;.jpg, studentphoto/T&lt;staff code&gt;.jpg).
 * A family (student or parent login) speaks as the student; each party is "S" + studentId or "T" + staffid.
 */
public class Chat implements Backend.Module {
    private final Backend b;
    /** Every message sent, oldest first (the fields of the app's Message, plus the parties). */
    public final List<JsonObject> messages = new ArrayList<>();

    Chat(Backend b) {
        this.b = b;
        b.on("GET api/Communication SessionId Options=A", this::inbox);
        b.on("GET api/Communication SessionId SectionId Options=A", r -> sectionStaff(r.q("SectionId")));
        b.on("GET api/Communication SessionId SectionId Options=B", this::staffList);
        b.on("GET api/Communication SessionId CommunicationId ById ToId Options=H", this::conversation);
        b.on("GET api/Communication SessionId CommunicationId ById ToId Options=G", r -> group(r.q("SessionId"), r.q("ToId")));
        b.on("POST api/Communication SessionId ToId ComMessage Options=I", this::send);
        for (JsonObject st : b.all("students")) photo("studentphoto/" + Backend.str(st, "admissionNumber") + ".jpg");
        for (JsonObject s : b.all("staff")) photo("studentphoto/T" + Backend.str(s, "staffcode") + ".jpg");
    }

    private Object send(Backend.Req r) {
        String me = party(r.user);
        JsonObject m = Backend.map("communicationId", messages.size() + 1, "fK_SessionID", r.q("SessionId"),
                "byId", me.substring(1), "byName", r.q("ByName"), "byProfile", r.q("ByProfile"), "byCode", r.q("ByCode"),
                "toId", r.q("ToId"), "toName", r.q("ToName"), "toProfile", r.q("ToProfile"), "toCode", r.q("ToCode"),
                "comMessage", r.q("ComMessage"), "isFile", r.q("isFile"), "filePath", r.q("filePath"),
                "repliedbyCommunicationId", r.q("RepliedbyCommunicationId"), "readbyToID", "false",
                "sendDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                "by", me, "to", ("STUDENT".equalsIgnoreCase(r.q("ToProfile")) ? "S" : "T") + r.q("ToId"));
        messages.add(m);
        return messages.size();
    }

    /** The user's messages with ToId, oldest first; opening them marks those to the user read. */
    private List<JsonObject> conversation(Backend.Req r) {
        String me = party(r.user), other = r.q("ToId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : session(r.q("SessionId"))) {
            boolean toMe = me.equals(s(m, "to")) && other.equals(s(m, "byId"));
            if (toMe || me.equals(s(m, "by")) && other.equals(s(m, "toId"))) {
                if (toMe) m.addProperty("readbyToID", "true");
                out.add(m);
            }
        }
        return out;
    }

    /** The user's conversations, newest first, each with the other party and its unread count. */
    private List<JsonObject> inbox(Backend.Req r) {
        String me = party(r.user), session = r.q("SessionId");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : session(session)) {
            boolean mine = me.equals(s(m, "by"));
            if (!mine && !me.equals(s(m, "to"))) continue;
            String side = mine ? "to" : "by";
            JsonObject row = rows.remove(s(m, side));
            int unread = row == null ? 0 : Integer.parseInt(s(row, "unread"));
            if (!mine && "false".equals(s(m, "readbyToID"))) unread++;
            rows.put(s(m, side), Backend.map("fK_SessionID", session, "staffCont", "0", "byId", me.substring(1),
                    "toId", s(m, side + "Id"), "toName", s(m, side + "Name"), "toProfile", s(m, side + "Profile"),
                    "toCode", s(m, side + "Code"), "unread", String.valueOf(unread), "sendDate", s(m, "sendDate")));
        }
        JsonObject staff = r.user.has("staffid") ? b.find("staff", "staffid", Backend.str(r.user, "staffid")) : null;
        if (staff != null && "1".equals(Backend.str(staff, "isClassTeacher"))) {
            String sectionId = Backend.str(staff, "sectionId");
            List<JsonObject> thread = group(session, sectionId);
            if (!thread.isEmpty()) {
                String name = sectionName(sectionId);
                rows.put("group", Backend.map("fK_SessionID", session, "staffCont", "1", "byId", me.substring(1),
                        "toId", sectionId, "toName", name, "toProfile", "class group", "toCode", name, "unread", "0",
                        "sendDate", s(thread.get(thread.size() - 1), "sendDate")));
            }
        }
        List<JsonObject> out = new ArrayList<>(rows.values());
        Collections.reverse(out);
        out.sort((x, y) -> s(y, "sendDate").compareTo(s(x, "sendDate")));
        return out;
    }

    /** The group thread of a section: every message between one of its students and a staff member. */
    private List<JsonObject> group(String session, String sectionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : session(session)) {
            String student = s(m, "by").startsWith("S") ? s(m, "by") : s(m, "to");
            JsonObject st = b.find("students", "studentId", student.substring(1));
            if (student.startsWith("S") && st != null && sectionId.equals(Backend.str(st, "sectionId"))) out.add(m);
        }
        return out;
    }

    /** Options "A": the class teacher and the subject teachers of a section. */
    private List<JsonObject> sectionStaff(String sectionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.all("staff")) {
            if (sectionId.equals(Backend.str(s, "sectionId")) && "1".equals(Backend.str(s, "isClassTeacher"))) {
                out.add(0, staff(s, "class teacher"));
            } else if (teaches(s).contains(sectionId)) {
                out.add(staff(s, "subject teacher"));
            }
        }
        return out;
    }

    /** Options "B": every other staff member, by the role the login gives them. */
    private List<JsonObject> staffList(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.all("staff")) {
            if (Backend.str(s, "staffid").equals(Backend.str(r.user, "staffid"))) continue;
            out.add(staff(s, "1".equals(Backend.str(s, "isClassTeacher")) ? "class teacher"
                    : teaches(s).isEmpty() ? "administrator" : "subject teacher"));
        }
        return out;
    }

    private JsonObject staff(JsonObject s, String profile) {
        String name = Backend.str(s, "staff_FIRSTNAME") + " " + Backend.str(s, "staff_LASTNAME");
        return Backend.map("fK_StaffId", Backend.str(s, "staffid"), "staffName", name, "staffcode", Backend.str(s, "staffcode"),
                "profile", profile, "imageUrl", "http://" + Backend.str(b.school.getAsJsonObject("school"), "affiliationCode")
                        + "/studentphoto/T" + Backend.str(s, "staffcode") + ".jpg");
    }

    private static List<String> teaches(JsonObject s) {
        List<String> out = new ArrayList<>();
        if (s.has("teaches")) for (JsonElement e : s.getAsJsonArray("teaches")) out.add(e.getAsString());
        return out;
    }

    private String sectionName(String sectionId) {
        JsonObject section = b.find("sections", "sectionId", sectionId);
        return Backend.str(b.find("classes", "classId", Backend.str(section, "classId")), "className")
                + "-" + Backend.str(section, "sectionName");
    }

    private List<JsonObject> session(String session) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) if (s(m, "fK_SessionID").equals(session)) out.add(m);
        return out;
    }

    private static String party(JsonObject login) {
        return login.has("studentId") ? "S" + Backend.str(login, "studentId") : "T" + Backend.str(login, "staffid");
    }

    private static String s(JsonObject o, String field) {
        return Backend.str(o, field);
    }

    /** A small JPEG for one person: a head and shoulders in a colour taken from the path. */
    private void photo(String path) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                boolean head = (x - 24) * (x - 24) + (y - 18) * (y - 18) < 100;
                boolean body = y > 32 && Math.abs(x - 24) < 16;
                img.setRGB(x, y, head || body ? 0xf0f0f0 : colour);
            }
        }
        b.putFile(path, Backend.jpeg(img), "image/jpeg");
    }
}
