/*
 * Loads directory.json once per reset, and an unreadable file fails the reset. The list call
 * returns only the route matching the caller's staff routeid, and the mark call checks admission
 * number, transport use and route, in that order, before it keeps a mark.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend STAND-IN: bus attendance (api/BusAttendance). Route names come from
 * seed/directory.json; the attendant's route is the "routeid" of their staff record, and a
 * student rides the route in their "routeid" when "isTransportUser" is "1" (school.json). Each
 * valid mark is kept.
 */
public class BusAttendance implements Backend.Module {
    private final Backend b;
    private final JsonObject seed;
    /** The kept marks: studentId, admissionNumber, routeid, sessionid, time. */
    public final List<JsonObject> marks = new ArrayList<>();

    BusAttendance(Backend b) {
        this.b = b;
        try {
            seed = b.seed("directory.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("GET api/BusAttendance SessionId", this::routes);
        b.on("GET api/BusAttendance SessionId Routid AdmNo", this::mark);
    }

    /** getbusattendetails: the route the logged-in staff member attends, or none. */
    private Object routes(Backend.Req r) {
        JsonObject staff = r.user.has("staffid") ? b.find("staff", "staffid", Backend.str(r.user, "staffid")) : null;
        String routeid = Backend.str(staff, "routeid");
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("routes").forEach(e -> {
            JsonObject route = e.getAsJsonObject();
            if (Backend.str(route, "routeID").equals(routeid)) {
                out.add(Backend.map("routeID", routeid, "routeName", Backend.str(route, "routeName"),
                        "userID", Backend.str(staff, "staffid"), "isActive", "true"));
            }
        });
        return out;
    }

    /**
     * savebusattendetails: "3" for an unknown admission number, "1" for a student who uses no
     * transport, "2" for one who rides another route, else the mark is kept and the answer is "4".
     */
    private Object mark(Backend.Req r) {
        JsonObject student = b.find("students", "admissionNumber", r.q("AdmNo").trim());
        if (student == null) return "3";
        if (!"1".equals(Backend.str(student, "isTransportUser"))) return "1";
        if (!r.q("Routid").equals(Backend.str(student, "routeid"))) return "2";
        marks.add(Backend.map("studentId", Backend.str(student, "studentId"),
                "admissionNumber", Backend.str(student, "admissionNumber"), "routeid", r.q("Routid"),
                "sessionid", r.q("SessionId"), "time", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()));
        return "4";
    }
}
