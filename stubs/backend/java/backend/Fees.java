package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend STAND-IN: school fees. Each student's fee bills and the receipts of what
 * they paid come from seed/fees.json; the fee defaulters (GET api/StudentFeeDefaulter) are
 * computed from them. Dates are yyyy-MM-dd.
 * The student's ledger (GET api/Fee) lists the bills billed so far and the receipts, with the current
 * due, the late fine of the overdue bills not yet paid (less the fines paid) and the bill or receipt
 * as a PDF. Online payments (POST api/Fee) are kept with their outcome: a paid one adds a receipt
 * (and the fine paid), a failed one changes nothing. The seed also gives the pay entries of each
 * student's menu, the shares that may be paid and the payment gateways (api/APIMaster) with their
 * merchant settings; PayU's merchant is the UPI gateway's (seed/upigateway.json).
 */
public class Fees implements Backend.Module {

    /** A fee bill of one student for a period; after dueDate a fine of finePerDay a day, at most fineMax. */
    public static final class Bill {
        public String billNo, studentId, sessionId, period, billDate, dueDate;
        public double amount, finePerDay, fineMax;
    }

    /** A payment of a student, taken against a bill. */
    public static final class Receipt {
        public String receiptNo, studentId, sessionId, billNo, date, mode;
        public double amount;
    }

    /** A payment registered online (onlinefee): PENDING until the app reports it SUCCESS or FAILED. */
    public static final class OnlinePayment {
        public String id, studentId, sessionId, billNo, payId, name, email, mobile, status = "PENDING";
        public String tranId, paymentId, reason;
        public double amount, fine;
    }

    private final Backend b;
    private final JsonObject seed;
    public final List<Bill> bills;
    public final List<Receipt> receipts;
    public final List<OnlinePayment> online = new ArrayList<>();
    /** The late fines paid, by bill number. */
    public final Map<String, Double> finesPaid = new HashMap<>();

    Fees(Backend b) {
        this.b = b;
        try {
            seed = b.seed("fees.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bills = Backend.gson.fromJson(seed.get("bills"), new TypeToken<List<Bill>>() { }.getType());
        receipts = Backend.gson.fromJson(seed.get("receipts"), new TypeToken<List<Receipt>>() { }.getType());
        b.on("GET api/StudentFeeDefaulter SessionId ClassId SectionId", this::defaulters);
        b.on("GET api/Fee SessionId", this::ledger);
        b.on("GET api/Fee SessionId ReceiptId Options=C", r -> document(r, true));
        b.on("GET api/Fee SessionId ReceiptId Options=D", r -> document(r, false));
        b.on("GET api/Fee", r -> Backend.map("table", seed.get("payOptions")));
        b.on("POST api/Fee FeeBillAmountId SessionID PaidAmount", this::register);
        b.on("POST api/Fee OnlineReceiptMasterId Tranid Paymentid", r -> paid(r, null));
        b.on("POST api/Fee OnlineReceiptMasterId Tranid Paymentid FineFeeId FineAmount", r -> paid(r, r.q("FineFeeId")));
        b.on("POST api/Fee ReceiptId DisHonourReason", this::failed);
        b.on("GET api/APIMaster", r -> gateways());
        b.on("GET api/APIMaster APIMasterId", r -> merchant(r.q("APIMasterId")));
    }

    /** UserDetailModel.Menulist of a login: its student's pay entries ("Online Pay", "IsPartialPayment"). */
    public JsonArray menulist(JsonObject login) {
        JsonArray out = new JsonArray();
        JsonElement menus = login.has("studentId") ? seed.getAsJsonObject("payMenus").get(login.get("studentId").getAsString()) : null;
        if (menus != null) {
            for (Map.Entry<String, JsonElement> e : menus.getAsJsonObject().entrySet()) {
                out.add(Backend.map("menutype", "1", "menuname", e.getKey(), "isvisible", e.getValue().getAsString(), "isactive", "true"));
            }
        }
        return out;
    }

    /**
     * The late fine a student owes on a day: for each bill overdue and not covered by the receipts
     * (taken against the oldest bills first), finePerDay a day late, at most fineMax, less the fine
     * paid on it. Key "": the total; else the fine of each bill that has one.
     */
    public Map<String, Double> fines(String studentId, String sessionId, LocalDate day) {
        double paid = 0;
        for (Receipt receipt : receipts) {
            if (receipt.studentId.equals(studentId) && receipt.sessionId.equals(sessionId)) paid += receipt.amount;
        }
        Map<String, Double> out = new LinkedHashMap<>();
        out.put("", 0.0);
        List<Bill> own = new ArrayList<>();
        for (Bill bill : bills) if (bill.studentId.equals(studentId) && bill.sessionId.equals(sessionId)) own.add(bill);
        own.sort(Comparator.comparing(bill -> bill.dueDate));
        for (Bill bill : own) {
            LocalDate due = LocalDate.parse(bill.dueDate);
            double left = bill.amount - Math.min(paid, bill.amount);
            paid -= bill.amount - left;
            if (left <= 0 || !due.isBefore(day)) continue;
            double fine = Math.max(0, Math.min(bill.finePerDay * ChronoUnit.DAYS.between(due, day), bill.fineMax)
                    - finesPaid.getOrDefault(bill.billNo, 0.0));
            if (fine > 0) {
                out.put(bill.billNo, fine);
                out.put("", out.get("") + fine);
            }
        }
        return out;
    }

    /** getfee: the logged-in student's bills billed so far (DR) and receipts (CR), by date; each row carries the summary. */
    private Object ledger(Backend.Req r) {
        String student = r.user.get("studentId").getAsString(), session = r.q("SessionId");
        LocalDate today = LocalDate.now();
        Map<String, Double> fines = fines(student, session, today);
        List<JsonObject> rows = new ArrayList<>();
        String lastBill = "0";
        for (Bill bill : bills) {
            if (!bill.studentId.equals(student) || !bill.sessionId.equals(session) || LocalDate.parse(bill.billDate).isAfter(today)) continue;
            rows.add(row(bill.billDate, "Fee bill " + bill.billNo + " (" + bill.period + ")", bill.amount, "DR", bill.billNo, bill.period));
            lastBill = bill.billNo;
        }
        for (Receipt receipt : receipts) {
            if (!receipt.studentId.equals(student) || !receipt.sessionId.equals(session)) continue;
            rows.add(row(receipt.date, "Receipt " + receipt.receiptNo + " (" + receipt.mode + ")", receipt.amount, "CR", receipt.receiptNo, ""));
        }
        rows.sort(Comparator.comparing(row -> Backend.str(row, "feeDate")));
        String fineBill = fines.keySet().stream().filter(k -> !k.isEmpty()).findFirst().orElse("0");
        for (JsonObject row : rows) {
            row.addProperty("fK_StudentID", student);
            row.addProperty("fK_SessionID", session);
            row.addProperty("totalAmount", Misc.money(due(student, session, today)));
            row.addProperty("fineAmount", String.valueOf(fines.get("")));
            row.addProperty("feeId", fineBill);
            row.addProperty("isLastBill", lastBill);
        }
        return rows;
    }

    private static JsonObject row(String date, String expression, double amount, String transType, String id, String period) {
        return Backend.map("feeDate", date + "T00:00:00", "expression", expression, "amount", Misc.money(amount),
                "transType", transType, "feeBillAmountID", id, "periodName", period);
    }

    /** getreceiptdata: the URL of the logged-in student's bill (C) or receipt (D) as a PDF, made and served now. */
    private Object document(Backend.Req r, boolean isBill) {
        String student = r.user.get("studentId").getAsString(), id = r.q("ReceiptId");
        JsonObject st = b.module(Directory.class).student(b.find("students", "studentId", student));
        String school = Backend.str(b.school.getAsJsonObject("school"), "schoolName");
        String who = Backend.str(st, "studentName") + " (" + Backend.str(st, "admissionNumber") + ")";
        byte[] pdf = null;
        for (Bill bill : isBill ? bills : List.<Bill>of()) {
            if (bill.billNo.equals(id) && bill.studentId.equals(student)) {
                pdf = Backend.pdf(school, "Fee bill " + bill.billNo, who, "Period: " + bill.period, "Bill date: " + bill.billDate,
                        "Due date: " + bill.dueDate, "Amount: " + Misc.money(bill.amount));
            }
        }
        for (Receipt receipt : isBill ? List.<Receipt>of() : receipts) {
            if (receipt.receiptNo.equals(id) && receipt.studentId.equals(student)) {
                pdf = Backend.pdf(school, "Fee receipt " + receipt.receiptNo, who, "Date: " + receipt.date,
                        "Against bill: " + receipt.billNo, "Mode: " + receipt.mode, "Amount: " + Misc.money(receipt.amount));
            }
        }
        if (pdf == null) throw new Backend.Fail(404, "No such " + (isBill ? "bill" : "receipt"));
        return "https://school-portal.example/" + b.putFile("files/fee/" + id + ".pdf", pdf, "application/pdf");
    }

    /** onlinefee: registers the logged-in student's payment (amount with the fine in it); answers its online receipt id. */
    private Object register(Backend.Req r) {
        OnlinePayment p = new OnlinePayment();
        p.id = "OR" + (online.size() + 1);
        p.studentId = r.user.get("studentId").getAsString();
        p.sessionId = r.q("SessionID");
        p.billNo = r.q("FeeBillAmountId");
        p.amount = Double.parseDouble(r.q("PaidAmount"));
        p.fine = r.q("FineAmount") == null || r.q("FineAmount").isEmpty() ? 0 : Double.parseDouble(r.q("FineAmount"));
        p.payId = r.q("PayId");
        p.name = r.q("CardHolderName");
        p.email = r.q("Email");
        p.mobile = r.q("MobileNo");
        online.add(p);
        return p.id;
    }

    private OnlinePayment pending(String id) {
        for (OnlinePayment p : online) if (p.id.equals(id) && p.status.equals("PENDING")) return p;
        throw new Backend.Fail(400, "No pending online payment " + id);
    }

    /**
     * onlinefeesuccess / onlinefeesuccessfine: the payment went through; its receipt is added (less
     * the fine paid on the bill FineFeeId, if any). Answers the receipt's number.
     */
    private Object paid(Backend.Req r, String fineBill) {
        OnlinePayment p = pending(r.q("OnlineReceiptMasterId"));
        p.status = "SUCCESS";
        p.tranId = r.q("Tranid");
        p.paymentId = r.q("Paymentid");
        double fine = fineBill == null ? 0 : Math.min(p.amount, Double.parseDouble(r.q("FineAmount")));
        if (fine > 0) finesPaid.merge(fineBill, fine, Double::sum);
        Receipt receipt = new Receipt();
        receipt.receiptNo = "R" + (receipts.size() + 1);
        receipt.studentId = p.studentId;
        receipt.sessionId = p.sessionId;
        receipt.billNo = p.billNo;
        receipt.date = LocalDate.now().toString();
        receipt.mode = "Online";
        receipt.amount = p.amount - fine;
        receipts.add(receipt);
        return receipts.size();
    }

    /** onlinefeefailure: the payment did not go through; it is kept as failed, and nothing else changes. */
    private Object failed(Backend.Req r) {
        OnlinePayment p = pending(r.q("ReceiptId"));
        p.status = "FAILED";
        p.reason = r.q("DisHonourReason");
        p.tranId = r.q("Tranid");
        p.paymentId = r.q("Paymentid");
        return Backend.map("message", "Payment failure recorded");
    }

    /** getMultiGatewayOption: the payment gateways (id, name, priority). */
    private Object gateways() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject();
            out.add(Backend.map("apiMasterId", Backend.str(g, "apiMasterId"), "apiname", Backend.str(g, "apiname"),
                    "priority", Backend.str(g, "priority"), "isactive", "true", "apidetail", Backend.str(g, "apiname")));
        }
        return out;
    }

    /** getMerchantDetail: a gateway's settings as rows (id, apivalue); PayU's key (6) and salt (7) are the UPI gateway's merchant's. */
    private Object merchant(String id) {
        for (JsonElement e : seed.getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject();
            if (!Backend.str(g, "apiMasterId").equals(id)) continue;
            List<JsonObject> rows = new ArrayList<>();
            g.getAsJsonObject("settings").entrySet().forEach(s -> rows.add(Backend.map("id", s.getKey(), "apivalue", s.getValue().getAsString())));
            if (g.has("merchantKey")) {
                JsonObject m = b.module(UpiGateway.class).merchant(Backend.str(g, "merchantKey"));
                rows.add(Backend.map("id", "6", "apivalue", Backend.str(m, "key")));
                rows.add(Backend.map("id", "7", "apivalue", Backend.str(m, "salt")));
            }
            return rows;
        }
        throw new Backend.Fail(400, "No such gateway " + id);
    }

    /** What a student owes in a session on a day: the bills due before it less all receipts (below 0: paid ahead). */
    public double due(String studentId, String sessionId, LocalDate day) {
        double due = 0;
        for (Bill bill : bills) {
            if (bill.studentId.equals(studentId) && bill.sessionId.equals(sessionId) && LocalDate.parse(bill.dueDate).isBefore(day)) {
                due += bill.amount;
            }
        }
        for (Receipt receipt : receipts) {
            if (receipt.studentId.equals(studentId) && receipt.sessionId.equals(sessionId)) due -= receipt.amount;
        }
        return due;
    }

    /** getFeeDefaulterStudent: the section's students who owe something today. */
    private Object defaulters(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : b.all("students")) {
            if (!Backend.str(st, "sectionId").equals(r.q("SectionId"))) continue;
            double due = due(Backend.str(st, "studentId"), r.q("SessionId"), LocalDate.now());
            if (due > 0) {
                out.add(Backend.map("admissionNumber", Backend.str(st, "admissionNumber"),
                        "studentName", Backend.str(b.module(Directory.class).student(st), "studentName"), "fee", due));
            }
        }
        return Backend.map("table", out);
    }
}
