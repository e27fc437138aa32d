package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend STAND-IN: sundry (miscellaneous) bills, api/Misc. A {@link Bill} is made for
 * a class and some of its sections; assigning it to a student makes a {@link StudentBill} (the
 * app's "bill collection"), unpaid until paid. Both lists are seeded from seed/misc.json and keep
 * what the app posts. Dates are kept as yyyy-MM-dd (payment times as yyyy-MM-ddTHH:mm:ss).
 * A student sees their own bills (the sundry ledger) and pays one online (miscfee): every attempt
 * is kept, and a paid one marks the bill paid.
 */
public class Misc implements Backend.Module {

    /** A sundry bill. classId "0" means every class; no sectionIds means every section of the class. */
    public static final class Bill {
        public int id;
        public String sessionId, staffId, classId;
        public List<String> sectionIds = new ArrayList<>();
        public String start, end, title, description;
        public double amount;
    }

    /** A bill assigned to one student, with its payment state. */
    public static final class StudentBill {
        public int id, billId, modeId;
        public String studentId, billDate;
        public double amount;
        public boolean paid;
        public String paymentDate, modeNumber, remarks;
    }

    private final Backend b;
    public final List<Bill> bills;
    public final List<StudentBill> studentBills;
    /** Every online payment attempt (miscfee) as posted, with its id. */
    public final List<JsonObject> online = new ArrayList<>();

    Misc(Backend b) {
        this.b = b;
        JsonObject seed;
        try {
            seed = b.seed("misc.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bills = Backend.gson.fromJson(seed.get("bills"), new TypeToken<List<Bill>>() { }.getType());
        studentBills = Backend.gson.fromJson(seed.get("studentBills"), new TypeToken<List<StudentBill>>() { }.getType());
        b.on("GET api/Misc SessionId FromDate ToDate Options=A", this::billList);
        b.on("GET api/Misc SessionId FromDate ToDate Options=C", this::billList);
        b.on("GET api/Misc SessionId Options=D", this::billList);
        b.on("GET api/Misc SessionId ClassId SectionId Options=S", this::sectionStudents);
        b.on("GET api/Misc SessionId ClassId SectionId FromDate ToDate Options=1", this::report);
        b.on("GET api/Misc SessionId ClassId SectionId FromDate ToDate Options=2", this::report);
        b.on("POST api/Misc MISCBILLID Options=I", this::create);
        b.on("POST api/Misc MISCBILLID Options=U", this::update);
        b.on("POST api/Misc MISCBILLID Options=D", r -> {
            Bill bill = bill(r.qi("MISCBILLID"));
            bills.remove(bill);
            return bill.id;
        });
        b.on("POST api/Misc Options=I", this::assign);
        b.on("GET api/Misc SessionId Options=S", this::ledger);
        b.on("POST api/Misc FK_MISCBILLCOLLECTIONID FK_STUDENTID ISPAID Options=I", this::pay);
    }

    /** getmiscledgerdata: the logged-in student's bills of the session, paid or not, with the bill's dates and text. */
    private Object ledger(Backend.Req r) {
        JsonObject st = b.find("students", "studentId", r.user.get("studentId").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (StudentBill sb : studentBills) {
            Bill bill = bill(sb.billId);
            if (!sb.studentId.equals(Backend.str(st, "studentId")) || !bill.sessionId.equals(r.q("SessionId"))) continue;
            JsonObject row = row(st, sb), paid = null;
            for (JsonObject p : online) {
                if (sb.paid && Backend.str(p, "FK_MISCBILLCOLLECTIONID").equals(String.valueOf(sb.id)) && "true".equals(Backend.str(p, "ISPAID"))) paid = p;
            }
            row.addProperty("paidamount", money(sb.amount));
            row.addProperty("paymentdate", sb.paid ? sb.paymentDate : "");
            row.addProperty("miscbillstartdate", bill.start + "T00:00:00");
            row.addProperty("miscbillenddate", bill.end + "T00:00:00");
            row.addProperty("miscbilltitle", bill.title);
            row.addProperty("miscbilldescription", bill.description);
            for (String k : new String[]{"CARDHOLDERNAME", "EMAIL", "MOBILENO", "PAYABLEAMOUNT", "TRANSID", "PAYMENTID", "ORDERNUMBER"}) {
                row.addProperty(k.toLowerCase(Locale.ROOT), paid == null ? "" : Backend.str(paid, k));
            }
            out.add(row);
        }
        return Backend.map("table", out);
    }

    /** miscfee: the student's online payment of a bill; kept either way, and when paid the bill is marked paid. Answers its id. */
    private Object pay(Backend.Req r) {
        StudentBill sb = studentBills.stream().filter(s -> s.id == r.qi("FK_MISCBILLCOLLECTIONID")
                && s.studentId.equals(r.q("FK_STUDENTID"))).findFirst().orElseThrow(() -> new Backend.Fail(400, "No such bill of the student"));
        JsonObject p = new JsonObject();
        r.params.forEach(p::addProperty);
        p.addProperty("id", "OM" + (online.size() + 1));
        online.add(p);
        if (Boolean.parseBoolean(r.q("ISPAID"))) {
            sb.paid = true;
            sb.paymentDate = r.q("PAYMENTDATE");
            sb.modeId = r.qi("FK_MODEID");
            sb.modeNumber = r.q("MODENUMBER");
            sb.remarks = r.q("REMARKS");
        }
        return Backend.str(p, "id");
    }

    public Bill bill(int id) {
        for (Bill bill : bills) if (bill.id == id) return bill;
        throw new Backend.Fail(400, "No such sundry bill: " + id);
    }

    /** Whether the bill is for students of this section. */
    public boolean covers(Bill bill, String sectionId) {
        if (!bill.sectionIds.isEmpty()) return bill.sectionIds.contains(sectionId);
        JsonObject section = b.find("sections", "sectionId", sectionId);
        return "0".equals(bill.classId) || (section != null && bill.classId.equals(Backend.str(section, "classId")));
    }

    /**
     * getMiscMasterDetails (A) and the titles of a section (C): the session's bills open on some
     * day of FromDate..ToDate, of the section when one is given, with the number of students each
     * is for and of those it was assigned to. The report's titles (D): every bill of the session.
     */
    private Object billList(Backend.Req r) {
        String section = r.q("SectionId");
        LocalDate from = day(r.q("FromDate")), to = day(r.q("ToDate"));
        List<JsonObject> out = new ArrayList<>();
        for (Bill bill : bills) {
            if (!bill.sessionId.equals(r.q("SessionId"))) continue;
            if (section != null && !section.equals("0") && !covers(bill, section)) continue;
            if (!"D".equalsIgnoreCase(r.q("Options")) && (LocalDate.parse(bill.end).isBefore(from) || LocalDate.parse(bill.start).isAfter(to))) continue;
            long students = b.all("students").stream().filter(st -> covers(bill, Backend.str(st, "sectionId"))).count();
            long assigned = studentBills.stream().filter(sb -> sb.billId == bill.id).count();
            out.add(Backend.map("miscbillid", String.valueOf(bill.id), "fK_SESSIONID", bill.sessionId,
                    "fK_STAFFID", bill.staffId, "fK_CLASSID", bill.classId,
                    "fK_SECTIONID", bill.sectionIds.isEmpty() ? "0" : String.join(",", bill.sectionIds),
                    "miscbillstartdate", bill.start + "T00:00:00", "miscbillenddate", bill.end + "T00:00:00",
                    "miscbillfordate", bill.start + "T00:00:00", "miscbilltitle", bill.title,
                    "miscbilldescription", bill.description, "studentcount", String.valueOf(students),
                    "colectioncount", String.valueOf(assigned), "dueamount", money(bill.amount), "isactive", "true"));
        }
        return Backend.map("table", out);
    }

    /** getMiscStudentData: the section's students, each with their copy of the bill (ClassId) if assigned. */
    private Object sectionStudents(Backend.Req r) {
        int billId = r.qi("ClassId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : b.all("students")) {
            if (!Backend.str(st, "sectionId").equals(r.q("SectionId"))) continue;
            StudentBill sb = null;
            for (StudentBill s : studentBills) {
                if (s.billId == billId && s.studentId.equals(Backend.str(st, "studentId"))) sb = s;
            }
            out.add(row(st, sb));
        }
        return out;
    }

    /** getMiscGenerateBill: assigns the bill of each ticked row (bill id and amount set) not yet assigned. */
    private Object assign(Backend.Req r) {
        int made = 0;
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            int billId = row.get("fK_MISCBILLID").getAsInt();
            String studentId = row.get("studentId").getAsString();
            if (billId == 0 || row.get("paidamount").getAsDouble() == 0 || row.get("miscbillcollectionid").getAsInt() != 0
                    || studentBills.stream().anyMatch(s -> s.billId == billId && s.studentId.equals(studentId))) continue;
            bill(billId);
            StudentBill sb = new StudentBill();
            sb.id = studentBills.stream().mapToInt(s -> s.id).max().orElse(0) + 1;
            sb.billId = billId;
            sb.studentId = studentId;
            sb.amount = row.get("paidamount").getAsDouble();
            sb.billDate = LocalDate.now().toString();
            sb.modeId = row.get("fK_MODEID").getAsInt();
            sb.modeNumber = Backend.str(row, "modenumber");
            sb.remarks = Backend.str(row, "remarks");
            studentBills.add(sb);
            made++;
        }
        return made;
    }

    /** getMiscReport: the bills paid in FromDate..ToDate, of a section (Options 2) or of a bill (1, its id in ClassId). */
    private Object report(Backend.Req r) {
        boolean bySection = "2".equals(r.q("Options"));
        LocalDate from = day(r.q("FromDate")), to = day(r.q("ToDate"));
        List<JsonObject> out = new ArrayList<>();
        for (StudentBill sb : studentBills) {
            JsonObject st = b.find("students", "studentId", sb.studentId);
            Bill bill = bill(sb.billId);
            if (!sb.paid || !bill.sessionId.equals(r.q("SessionId"))) continue;
            LocalDate paidOn = LocalDate.parse(sb.paymentDate.substring(0, 10));
            if (paidOn.isBefore(from) || paidOn.isAfter(to)) continue;
            if (bySection ? !Backend.str(st, "sectionId").equals(r.q("SectionId")) : bill.id != r.qi("ClassId")) continue;
            JsonObject row = row(st, sb);
            row.addProperty("paidamount", money(sb.amount));
            row.addProperty("miscbilltitle", bill.title);
            row.addProperty("miscbilldescription", bill.description);
            out.add(row);
        }
        return Backend.map("table", out);
    }

    /** saveMiscMasterDetail "I": a new bill for the class and the comma-joined sections ("0": all). */
    private Object create(Backend.Req r) {
        Bill bill = new Bill();
        bill.id = bills.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        bill.sessionId = r.q("FK_SESSIONID");
        bill.staffId = r.q("FK_STAFFID");
        bill.classId = r.q("FK_CLASSID");
        if (!"0".equals(r.q("FK_SECTIONID"))) bill.sectionIds.addAll(Arrays.asList(r.q("FK_SECTIONID").split(",")));
        bills.add(bill);
        return details(bill, r);
    }

    /** saveMiscMasterDetail "U": new title, description, amount and dates; the class and sections stay. */
    private Object update(Backend.Req r) {
        return details(bill(r.qi("MISCBILLID")), r);
    }

    private int details(Bill bill, Backend.Req r) {
        bill.title = r.q("MISCBILLTITLE");
        bill.description = r.q("MISCBILLDESCRIPTION");
        bill.amount = Double.parseDouble(r.q("DUEAMOUNT"));
        bill.start = day(r.q("MISCBILLSTARTDATE")).toString();
        bill.end = day(r.q("MISCBILLENDDATE")).toString();
        return bill.id;
    }

    /** A student's row (MiscStudentDetailsModel / MiscReportModel.Table) with their copy of a bill, or none. */
    private JsonObject row(JsonObject st, StudentBill sb) {
        JsonObject d = b.module(Directory.class).student(st);
        return Backend.map("miscbillcollectionid", sb == null ? 0 : sb.id,
                "fK_ClassSessionId", Integer.parseInt(Backend.str(d, "fK_ClassSessionId")), "fK_SESSIONID", Backend.str(d, "fK_ClassSessionId"),
                "classid", Backend.str(d, "classid"), "fK_CLASSID", Backend.str(d, "classid"), "classname", Backend.str(d, "classname"),
                "fK_ClassSectionId", Backend.str(st, "sectionId"), "fK_SECTIONID", Backend.str(st, "sectionId"),
                "sectionname", Backend.str(d, "sectionname"), "studentId", Backend.str(st, "studentId"),
                "fK_STUDENTID", Backend.str(st, "studentId"), "studentName", Backend.str(d, "studentName"),
                "fK_MISCBILLID", sb == null ? 0 : sb.billId, "billdate", sb == null ? null : sb.billDate + "T00:00:00",
                "paidamount", sb == null ? 0 : sb.amount, "ispaid", sb != null && sb.paid,
                "fK_MODEID", sb == null ? 0 : sb.modeId, "paymentdate", sb == null ? null : sb.paymentDate,
                "modenumber", sb == null ? null : sb.modeNumber, "remarks", sb == null ? null : sb.remarks, "isactive", true,
                "classRollNumber", Backend.str(st, "rollNo"), "admissionNumber", Backend.str(st, "admissionNumber"));
    }

    /** A date as the app sends it ("14 Dec 2026") or as yyyy-MM-dd; null when absent. */
    static LocalDate day(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
        } catch (DateTimeParseException e) {
            return LocalDate.parse(text.trim().substring(0, 10));
        }
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
