/*
 * Seed reports get ids 1, 2, and so on in seed order, carry the school's current session, and are
 * dated relative to the day the module is built. The day and notReceived handlers filter reports
 * by the FromDate day and the SessionID. The delete handler removes a report by its id, so ids are
 * never reused.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend STAND-IN: the staff's daily syllabus reports, api/SyllabusCompletion. No
 * screen of the app sends one, so the reports come from seed/syllabusreports.json (days counted
 * back from today), each OK or not. A day's list, the teaching staff (seed "teaches") whose report
 * of the day has not come in, and the delete of one report by its id.
 */
public class SyllabusReports implements Backend.Module {

    /** One staff member's report of a day. */
    public static final class Report {
        public int id;
        public String staffid, sessionId, messages;
        public LocalDate date;
        public boolean ok;
    }

    private final Backend b;
    public final List<Report> reports = new ArrayList<>();

    SyllabusReports(Backend b) {
        this.b = b;
        String session = Backend.str(b.school.getAsJsonObject("school"), "schoolsessionId");
        try {
            for (JsonElement e : b.seed("syllabusreports.json").getAsJsonArray("reports")) {
                JsonObject o = e.getAsJsonObject();
                Report rep = new Report();
                rep.id = reports.size() + 1;
                rep.staffid = Backend.str(o, "staffid");
                rep.sessionId = session;
                rep.messages = Backend.str(o, "messages");
                rep.date = LocalDate.now().minusDays(o.get("daysAgo").getAsInt());
                rep.ok = o.get("ok").getAsBoolean();
                reports.add(rep);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("GET api/SyllabusCompletion FromDate SessionID Options=D", this::day);
        b.on("GET api/SyllabusCompletion FromDate SessionID Options=N", this::notReceived);
        b.on("POST api/SyllabusCompletion SyllabusCompletionId Options=D", r -> {
            if (!reports.removeIf(rep -> rep.id == r.qi("SyllabusCompletionId"))) throw new Backend.Fail(400, "No such report");
            return r.qi("SyllabusCompletionId");
        });
    }

    private List<Report> of(Backend.Req r) {
        LocalDate date = Leave.day(r.q("FromDate"));
        List<Report> out = new ArrayList<>();
        for (Report rep : reports) if (rep.date.equals(date) && rep.sessionId.equals(r.q("SessionID"))) out.add(rep);
        return out;
    }

    private JsonObject day(Backend.Req r) {
        List<JsonObject> table = new ArrayList<>();
        for (Report rep : of(r)) {
            JsonObject s = b.find("staff", "staffid", rep.staffid);
            table.add(Backend.map("syllabusCompletionId", String.valueOf(rep.id), "messages", rep.messages, "ok", rep.ok,
                    "staffName", Backend.str(s, "staff_FIRSTNAME") + " " + Backend.str(s, "staff_LASTNAME"),
                    "mobileno", Backend.str(s, "mobileNo")));
        }
        return Backend.map("table", table);
    }

    private JsonObject notReceived(Backend.Req r) {
        List<Report> in = of(r);
        List<JsonObject> table = new ArrayList<>();
        for (JsonObject s : b.all("staff")) {
            if (!s.has("teaches") || in.stream().anyMatch(rep -> rep.staffid.equals(Backend.str(s, "staffid")))) continue;
            table.add(Backend.map("firstname", Backend.str(s, "staff_FIRSTNAME"), "lastname", Backend.str(s, "staff_LASTNAME"),
                    "mobileno", Backend.str(s, "mobileNo")));
        }
        return Backend.map("table", table);
    }
}
