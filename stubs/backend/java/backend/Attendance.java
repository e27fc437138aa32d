/*
 * Answers two calls on api/values from in-memory state. The roll builds one row per student of the
 * asked section, sorted by roll number, and marks a student present from today's kept marks only
 * when isAttendace is true, counting a student not yet marked as present. The post either records
 * one message, when the first row has a non-zero messType, or stores each row's isPresent under
 * its attendanceDate and studentId, which is what a later roll of the same day reads back.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend STAND-IN: a section's roll (GET api/values, for attendance or for choosing
 * who gets a message), the day's marks and the messages to students (POST api/values). Nothing is
 * sent: each message is kept as the record a sending service would get.
 */
public class Attendance implements Backend.Module {
    /** The day as the roll gives it and the app parses it. */
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    /** A message given to send: who sent it, the recipients' ids, its text and type (1 SMS, 2 notification). */
    public record Message(String sender, List<String> recipients, String text, int type) {
    }

    private final Backend b;
    /** The marks by day ("dd-MMM-yyyy"), then by studentId: true is present. */
    public final Map<String, Map<String, Boolean>> marks = new HashMap<>();
    /** Every message to students, in the order given. */
    public final List<Message> messages = new ArrayList<>();
    /** When each of {@link #messages} was given (same index). */
    public final List<LocalDateTime> sent = new ArrayList<>();

    Attendance(Backend b) {
        this.b = b;
        b.on("GET api/values sectionId", this::roll);
        b.on("POST api/values", this::submit);
    }

    /** The section's students by roll number; for attendance marked as kept today (present when not yet marked), else not chosen. */
    private Object roll(Backend.Req r) {
        String day = LocalDate.now().format(DAY);
        boolean attendance = Boolean.parseBoolean(r.q("isAttendace"));
        Map<String, Boolean> today = marks.getOrDefault(day, Map.of());
        List<JsonObject> rows = new ArrayList<>();
        JsonObject section = b.find("sections", "sectionId", r.q("sectionId"));
        if (section == null) return rows;
        String className = Backend.str(b.find("classes", "classId", Backend.str(section, "classId")), "className");
        for (JsonObject s : b.all("students")) {
            if (!r.q("sectionId").equals(Backend.str(s, "sectionId"))) continue;
            String id = Backend.str(s, "studentId");
            rows.add(Backend.map("studentId", id, "admissionNumber", Backend.str(s, "admissionNumber"),
                    "firstName", Backend.str(s, "firstName"), "middleName", Backend.str(s, "middleName"),
                    "lastName", Backend.str(s, "lastName"), "classRollNumber", Integer.parseInt(Backend.str(s, "rollNo")),
                    "classname", className, "sectionname", Backend.str(section, "sectionName"),
                    "classsectionid", r.q("sectionId"), "sessionId", r.q("sessionid"), "attendanceDate", day,
                    "isPresent", attendance && today.getOrDefault(id, true)));
        }
        rows.sort(Comparator.comparingInt(o -> o.get("classRollNumber").getAsInt()));
        return rows;
    }

    /** A message when row 0 carries a type (recipients: the chosen rows), else the marks of the rows' day. */
    private Object submit(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray()) rows.add(e.getAsJsonObject());
        if (!rows.isEmpty() && rows.get(0).has("messType") && rows.get(0).get("messType").getAsInt() != 0) {
            messages.add(new Message(Backend.str(r.user, "userName"), chosen(rows, "studentId"),
                    Backend.str(rows.get(0), "mess"), rows.get(0).get("messType").getAsInt()));
            sent.add(LocalDateTime.now());
            return "Message accepted";
        }
        for (JsonObject row : rows) {
            marks.computeIfAbsent(Backend.str(row, "attendanceDate"), d -> new HashMap<>())
                    .put(Backend.str(row, "studentId"), chosen(row));
        }
        return "Attendance saved";
    }

    /** The ids of the rows whose isPresent is true. */
    static List<String> chosen(List<JsonObject> rows, String idField) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : rows) {
            if (chosen(row)) ids.add(Backend.str(row, idField));
        }
        return ids;
    }

    private static boolean chosen(JsonObject row) {
        return row.has("isPresent") && !row.get("isPresent").isJsonNull() && row.get("isPresent").getAsBoolean();
    }
}
