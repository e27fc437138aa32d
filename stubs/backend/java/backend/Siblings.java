/*
 * Family records are kept in the records list. The link handler makes a record with Options "I"
 * and extends it with Options "U" only when STUDENTMULTIUSERID matches. Each new record's id is
 * the list size plus one, so ids run "1", "2", and so on. A child counts as a sibling when either
 * parent's mobile matches; both need not match.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of sibling linking (api/MultiStudent): a parent finds another child of the family by
 * admission number, and links it to the logged-in student's family record (CheckSiblingDetail.Table),
 * one record per main student, the linked students comma-joined. A child counts as a sibling only
 * when one of its parents' mobile numbers is the same as the family's.
 */
public class Siblings implements Backend.Module {
    private final Backend b;
    /** The family records, in the order they were made. */
    public final List<JsonObject> records = new ArrayList<>();

    Siblings(Backend b) {
        this.b = b;
        b.on("GET api/MultiStudent SessionId AdmNo Options=0", this::find);
        b.on("GET api/MultiStudent LinkStudentId Options=A", r -> {
            JsonArray table = new JsonArray();
            JsonObject record = record(Backend.str(r.user, "studentId"));
            if (record != null) table.add(record);
            return Backend.map("table", table);
        });
        b.on("POST api/MultiStudent STUDENTMULTIUSERID LINKFK_STUDENTID Options", this::link);
    }

    /** getSiblingDetailsbyadmno: the child of that admission number if a parent's mobile matches those given. */
    private Object find(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject st = b.find("students", "admissionNumber", r.q("AdmNo").trim());
        boolean inSession = Backend.str(b.school.getAsJsonObject("school"), "schoolsessionId").equals(r.q("SessionId"));
        if (st != null && inSession && sameParents(st, r.q("FatherMobile"), r.q("MotherMobile"))) {
            out.add(b.module(Directory.class).student(st));
        }
        return out;
    }

    /** addSiblingDetails: "I" makes the family record of the logged-in student, "U" adds to it. */
    private Object link(Backend.Req r) {
        JsonObject main = b.find("students", "studentId", Backend.str(r.user, "studentId"));
        JsonObject sibling = b.find("students", "studentId", r.q("LINKFK_STUDENTID"));
        if (main == null || sibling == null || sibling == main) throw new Backend.Fail(400, "No such sibling");
        if (!sameParents(sibling, Backend.str(main, "fatherMobileNumber"), Backend.str(main, "motherMobileNumber"))) {
            throw new Backend.Fail(400, "The parents' mobile numbers do not match");
        }
        JsonObject record = record(Backend.str(main, "studentId"));
        String id = Backend.str(sibling, "studentId"), adm = Backend.str(sibling, "admissionNumber");
        String name = Backend.str(b.module(Directory.class).student(sibling), "studentName");
        if ("I".equals(r.q("Options")) && record == null) {
            records.add(Backend.map("studentmultiuserid", String.valueOf(records.size() + 1),
                    "fK_STUDENTID", Backend.str(main, "studentId"), "admissionno", Backend.str(main, "admissionNumber"),
                    "studentname", r.q("STUDENTNAME"), "fK_USERTYPEID", Backend.str(r.user, "userType"),
                    "linkfK_STUDENTID", id, "linkadmissionno", adm, "linkstudentname", name,
                    "mobileno", r.q("MOBILENO"), "isverify", true, "isactive", true));
        } else if ("U".equals(r.q("Options")) && record != null && record.get("studentmultiuserid").getAsString().equals(r.q("STUDENTMULTIUSERID"))) {
            if (List.of(record.get("linkfK_STUDENTID").getAsString().split(",")).contains(id)) throw new Backend.Fail(400, "Already linked");
            record.addProperty("linkfK_STUDENTID", record.get("linkfK_STUDENTID").getAsString() + "," + id);
            record.addProperty("linkadmissionno", record.get("linkadmissionno").getAsString() + "," + adm);
            record.addProperty("linkstudentname", record.get("linkstudentname").getAsString() + "," + name);
        } else {
            throw new Backend.Fail(400, "No such family record");
        }
        return "Sibling added";
    }

    /** The family record whose main student this is, or null. */
    public JsonObject record(String studentId) {
        for (JsonObject o : records) {
            if (o.get("fK_STUDENTID").getAsString().equals(studentId)) return o;
        }
        return null;
    }

    private static boolean sameParents(JsonObject st, String fatherMobile, String motherMobile) {
        return Backend.str(st, "fatherMobileNumber").equals(fatherMobile) || Backend.str(st, "motherMobileNumber").equals(motherMobile);
    }
}
