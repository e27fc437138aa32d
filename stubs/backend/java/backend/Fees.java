package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend STAND-IN: school fees. Each student's fee bills and the receipts of what
 * they paid come from seed/fees.json; the fee defaulters (GET api/StudentFeeDefaulter) are
 * computed from them. Dates are yyyy-MM-dd.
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

    private final Backend b;
    public final List<Bill> bills;
    public final List<Receipt> receipts;

    Fees(Backend b) {
        this.b = b;
        JsonObject seed;
        try {
            seed = b.seed("fees.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bills = Backend.gson.fromJson(seed.get("bills"), new TypeToken<List<Bill>>() { }.getType());
        receipts = Backend.gson.fromJson(seed.get("receipts"), new TypeToken<List<Receipt>>() { }.getType());
        b.on("GET api/StudentFeeDefaulter SessionId ClassId SectionId", this::defaulters);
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
