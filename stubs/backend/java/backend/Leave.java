package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend STAND-IN: staff leave on api/staff. Every application is kept with its
 * applicant (the bearer token's login: the app sends a fixed STAFFID), dates, reason, attachments
 * (served under https://leaveapp.example/leavefiles/) and sanction state: "0" pending, "1" approved,
 * "2" disapproved. A staff member's application for a date already applied for is refused (-1).
 * The admins' report lists applications by first name (any dates) or, for everyone, those that
 * overlap a date range. Dates come as the app shows them ("05 Mar 2027") and go out as yyyy-MM-dd.
 */
public class Leave implements Backend.Module {

    /** One leave application. */
    public static final class Application {
        public int masterid, days, sanctionDays;
        public String staffid, leaveid, reason, sanctioned = "0";
        public LocalDate from, to, sanctionFrom, sanctionTo;
        public final List<String> files = new ArrayList<>(), types = new ArrayList<>();
    }

    private static final List<String> TYPES = List.of("Casual Leave", "Medical Leave", "Earned Leave");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);
    private final Backend b;
    public final List<Application> applications = new ArrayList<>();

    Leave(Backend b) {
        this.b = b;
        b.on("POST api/staff MASTERID Options=I", this::apply);
        b.on("POST api/staff MASTERID Options=U", this::sanction);
        b.on("GET api/staff StaffName FromDate EndDate Options", this::report);
    }

    private int apply(Backend.Req r) {
        Application a = new Application();
        a.staffid = Backend.str(r.user, "staffid");
        a.from = day(r.q("FROMDATE"));
        a.to = day(r.q("TODATE"));
        for (Application o : applications) {
            if (o.staffid.equals(a.staffid) && !o.from.isAfter(a.to) && !a.from.isAfter(o.to)) return -1;
        }
        a.masterid = applications.size() + 1;
        a.leaveid = r.q("LEAVEID");
        a.days = r.qi("DAYS");
        a.reason = r.q("REASON");
        a.sanctionFrom = day(r.q("SANCTIONFROMDATE"));
        a.sanctionTo = day(r.q("SANCTIONTODATE"));
        a.sanctionDays = r.qi("SANCTIONDAYS");
        for (Backend.Part p : r.files) {
            a.files.add("https://leaveapp.example/" + b.putFile("leavefiles/" + a.masterid + "/" + p.fileName, p.data, p.type));
            a.types.add(p.fileName.substring(p.fileName.lastIndexOf('.') + 1));
        }
        applications.add(a);
        return 1;
    }

    /** Approves ("1") or disapproves ("2") a pending application; -1 when it was decided before. */
    private int sanction(Backend.Req r) {
        Application a = applications.stream().filter(o -> o.masterid == r.qi("MASTERID")).findFirst()
                .orElseThrow(() -> new Backend.Fail(400, "No such leave application"));
        if (!a.sanctioned.equals("0")) return -1;
        a.sanctioned = r.q("SANCTIONED");
        a.sanctionFrom = day(r.q("SANCTIONFROMDATE"));
        a.sanctionTo = day(r.q("SANCTIONTODATE"));
        a.sanctionDays = r.qi("SANCTIONDAYS");
        return 1;
    }

    /** Options "N": by first name (its start, any case); "D": everyone's that overlap FromDate..EndDate. */
    private JsonObject report(Backend.Req r) {
        String name = r.q("StaffName").trim().toLowerCase(Locale.ROOT);
        boolean byName = r.q("Options").equalsIgnoreCase("N");
        LocalDate from = day(r.q("FromDate")), to = day(r.q("EndDate"));
        List<JsonObject> table = new ArrayList<>();
        applications.stream().sorted(Comparator.comparing(a -> a.from)).forEach(a -> {
            JsonObject s = b.find("staff", "staffid", a.staffid);
            if (byName ? !Backend.str(s, "staff_FIRSTNAME").toLowerCase(Locale.ROOT).startsWith(name)
                    : a.from.isAfter(to) || a.to.isBefore(from)) return;
            table.add(Backend.map("masterid", String.valueOf(a.masterid), "staffid", a.staffid, "fK_LEAVEID", a.leaveid,
                    "firstname", Backend.str(s, "staff_FIRSTNAME"), "lastname", Backend.str(s, "staff_LASTNAME"),
                    "designationname", Backend.str(s, "designation"), "leave", TYPES.get(Integer.parseInt(a.leaveid) - 1),
                    "fromdate", a.from.toString(), "todate", a.to.toString(), "days", a.days, "reason", a.reason,
                    "sanctioned", a.sanctioned, "sanctionfromdate", a.sanctionFrom.toString(),
                    "sanctiontodate", a.sanctionTo.toString(), "sanctiondays", a.sanctionDays, "file", !a.files.isEmpty(),
                    "typeName", String.join(",", a.types), "imagePath", String.join(",", a.files)));
        });
        return Backend.map("table", table);
    }

    static LocalDate day(String shown) {
        return LocalDate.parse(shown.trim(), SHOWN);
    }
}
