/*
 * Serves the exam screens from the exams.json seed plus two in-memory maps, and at construction
 * also writes one PDF per annual result, which relies on b.module(Directory.class) already
 * answering. save and termAttendance write the marks and attendance maps, where a new entry
 * replaces the previous one for the same key and both draw ids from the shared nextId counter.
 * roll, termRoll and result read those maps back. Out-of-range marks, days or grades give an empty
 * list, unknown students, subjects or terms throw Backend.Fail 400, and deleting an entry that is
 * not there throws 404. The subject tree is walked through parentSubjectId: root climbs to the top
 * subject, and leaf means no other subject names this one as its parent.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend STAND-IN: exams (api/ExamSubTeacher, api/ExamMarks, api/Examination).
 * Exam policies (password, sections), terms, subject trees (type 1 scholastic, 2 co-scholastic;
 * maximum marks on the leaves), grades and attendance codes come from seed/exams.json. The marks,
 * grades and term attendance that teachers save are kept per student, term and subject, and the
 * results are computed from them. A term subject's id is termId * 1000 + subjectId. Each annual
 * result of exams.json is served as a one-page PDF; other students' result URLs answer 404.
 */
public class Exams implements Backend.Module {
    private final Backend b;
    private final JsonObject seed;
    /** Saved marks and grades by termSubjectId, then studentId. */
    public final Map<String, Map<String, JsonObject>> marks = new HashMap<>();
    /** Saved term attendance (presentDays, workingDays) by termId, then studentId. */
    public final Map<String, Map<String, JsonObject>> attendance = new HashMap<>();
    private int nextId = 1;

    Exams(Backend b) {
        this.b = b;
        try {
            seed = b.seed("exams.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("GET api/ExamSubTeacher SessionId Options=P", this::policies);
        b.on("GET api/ExamSubTeacher SessionId Options=S", r -> classes(r, find("policies", "examPolicyId", r.q("SessionId"))));
        b.on("GET api/ExamSubTeacher SessionId Options=C", r -> classes(r, null));
        b.on("GET api/ExamSubTeacher SessionId SectionId SubjectTypeId Options=S", r -> subjects(r, true));
        b.on("GET api/ExamSubTeacher SessionId SectionId TermId", this::termRoll);
        b.on("GET api/ExamSubTeacher AttendanceID SessionId TermId SectionId StudentId WorkingDay PresentDay OperationType",
                this::termAttendance);
        b.on("GET api/ExamMarks", r -> seed.get("attendanceCodes"));
        b.on("GET api/ExamMarks SessionId SectionId Options=a", r -> terms(r.q("SectionId")));
        b.on("GET api/ExamMarks TermId SubjectTypeId", r -> termSubjects(r.q("TermId"), r.q("SubjectTypeId")));
        b.on("GET api/ExamMarks SessionId SectionId TermSubjectId Options", this::roll);
        b.on("GET api/ExamMarks SessionId SectionId isScholastic Options Options1", this::grades);
        b.on("GET api/ExamMarks StudentId TermSubjectId OperationType", this::save);
        b.on("GET api/Examination", this::pdfUrl);
        b.on("GET api/Examination SessionId SectionId", r -> terms(r.q("SectionId")));
        b.on("GET api/Examination StudentId Processingid SessionId", this::result);
        b.on("GET api/Examination SessionId SectionId SubjectTypeId Options=a", r -> subjects(r, false));
        for (JsonObject a : list("annualResults")) {
            JsonObject st = b.find("students", "studentId", str(a, "studentId"));
            JsonObject d = b.module(Directory.class).student(st);
            b.putFile(pdfPath(st), Backend.pdf(str(b.school.getAsJsonObject("school"), "schoolName"),
                    "Annual Result " + str(b.school.getAsJsonObject("school"), "schoolSession"),
                    "Name: " + str(d, "studentName"), "Admission No: " + str(d, "admissionNumber"),
                    "Class: " + str(d, "classname") + "-" + str(d, "sectionname"),
                    "Result: " + str(a, "result"), "Percentage: " + str(a, "percentage")), "application/pdf");
        }
    }

    /** getpolicy: the exam policies of the session, with their passwords (GetPolicyModel). */
    private Object policies(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("policies")) {
            if (str(p, "fk_SessionId").equals(r.q("SessionId"))) out.add(p);
        }
        return Backend.map("table", out);
    }

    /** getsubclass: the class-sections the staff member teaches, of one policy ("S") or of the session ("C"). */
    private Object classes(Backend.Req r, JsonObject policy) {
        JsonObject staff = b.module(Accounts.class).person(r.user);
        List<JsonObject> out = new ArrayList<>();
        String session = str(b.school.getAsJsonObject("school"), "schoolsessionId");
        boolean fits = policy != null || session.equals(r.q("SessionId"));
        if (fits && staff.has("teaches")) {
            for (JsonElement e : staff.getAsJsonArray("teaches")) {
                JsonObject p = policyOf(e.getAsString());
                if (p == null || (policy != null && p != policy)) continue;
                JsonObject section = b.find("sections", "sectionId", e.getAsString());
                JsonObject c = b.find("classes", "classId", str(section, "classId"));
                out.add(Backend.map("fK_EXAMPOLICYID", str(p, "examPolicyId"), "classname", str(c, "className"),
                        "sectionname", str(section, "sectionName"), "staffid", str(staff, "staffid"),
                        "classSectionName", str(c, "className") + "-" + str(section, "sectionName"),
                        "fK_CLASSSECTIONID", e.getAsString(), "fK_SESSIONID", session, "fK_CLASSID", str(c, "classId")));
            }
        }
        return Backend.map("table", out);
    }

    /** getsubject / getsubteacher: the subject tree of a type for the section's policy; a teacher's own subjects only. */
    private List<JsonObject> subjects(Backend.Req r, boolean own) {
        JsonObject p = policyOf(r.q("SectionId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("subjects")) {
            if (p == null || !str(s, "fK_ExamPolicyId").equals(str(p, "examPolicyId"))
                    || !str(s, "fK_SubjectTypeId").equals(r.q("SubjectTypeId"))) continue;
            if (own && !root(s).getAsJsonArray("teachers").contains(new JsonPrimitive(str(r.user, "staffid")))) continue;
            JsonObject o = s.deepCopy();
            o.addProperty("fk_SessionId", r.q("SessionId"));
            o.addProperty("fK_SectionId", r.q("SectionId"));
            out.add(o);
        }
        return out;
    }

    /** getterm / getexamterm: the terms of the section's policy (GetExamTermModel and ExamTermModel). */
    private List<JsonObject> terms(String sectionId) {
        JsonObject p = policyOf(sectionId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list("terms")) {
            if (p == null || !str(t, "examPolicyId").equals(str(p, "examPolicyId"))) continue;
            out.add(Backend.map("termId", str(t, "termId"), "termName", str(t, "termName"), "caption", str(t, "termName"),
                    "fK_Processingid", str(t, "termId"), "examPolicyId", str(p, "examPolicyId"),
                    "examPolicyDesc", str(p, "examPolicyDesc"), "fk_SessionId", str(p, "fk_SessionId"), "fK_SectionId", sectionId));
        }
        return out;
    }

    /** gettermsubid: the subjects of a term that take marks or grades (the leaves), with their maximum marks. */
    private List<JsonObject> termSubjects(String termId, String typeId) {
        JsonObject t = find("terms", "termId", termId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("subjects")) {
            if (t == null || !str(s, "fK_ExamPolicyId").equals(str(t, "examPolicyId"))
                    || !str(s, "fK_SubjectTypeId").equals(typeId) || !leaf(s)) continue;
            int max = maxMarks(s);
            out.add(Backend.map("termSubjectId", termSubjectId(termId, s), "fK_TermId", termId,
                    "subjectId", str(s, "subjectId"), "subject", str(s, "subject"), "fK_SubjectTypeId", typeId,
                    "maxMarks", max, "passMarks", String.valueOf(Math.round(max * 0.33)), "weightage", "100"));
        }
        return out;
    }

    /** getstudentlist: the section's students with what is saved for the term subject. */
    private List<JsonObject> roll(Backend.Req r) {
        String tsid = r.q("TermSubjectId");
        Map<String, JsonObject> saved = marks.getOrDefault(tsid, Map.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students(r.q("SectionId"))) {
            JsonObject row = student(st);
            row.addProperty("fK_SessionId", r.q("SessionId"));
            row.addProperty("fK_TermSubjectId", tsid);
            row.addProperty("fK_SubjectId", String.valueOf(Integer.parseInt(tsid) % 1000));
            row.addProperty("isCompleted", 0);
            JsonObject m = saved.get(str(st, "studentId"));
            if (m != null) m.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            out.add(row);
        }
        return out;
    }

    /** getgrade: the grades of the section's policy, scholastic or not. */
    private List<JsonObject> grades(Backend.Req r) {
        JsonObject p = policyOf(r.q("SectionId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list("grades")) {
            if (p == null || !str(g, "examPolicyId").equals(str(p, "examPolicyId"))
                    || !str(g, "isScholastic").equalsIgnoreCase(r.q("isScholastic"))) continue;
            out.add(Backend.map("gradeId", g.get("gradeId").getAsInt(), "gradeName", str(g, "gradeName"),
                    "isScholastic", str(g, "isScholastic"), "gradePolicyId", str(p, "examPolicyId"),
                    "policyDesc", str(p, "examPolicyDesc"), "fK_SectionId", r.q("SectionId"), "fK_SessionId", r.q("SessionId")));
        }
        return out;
    }

    /**
     * savemarks / deletemarks: "I" keeps marks with an attendance code (none kept above the maximum:
     * an empty answer), "G" keeps a grade, "D" removes what is kept.
     */
    private Object save(Backend.Req r) {
        String tsid = r.q("TermSubjectId"), sid = r.q("StudentId");
        JsonObject subject = find("subjects", "subjectId", String.valueOf(Integer.parseInt(tsid) % 1000));
        JsonObject st = b.find("students", "studentId", sid);
        if (subject == null || st == null) throw new Backend.Fail(400, "Unknown student or term subject");
        if ("D".equalsIgnoreCase(r.q("OperationType"))) {
            if (marks.getOrDefault(tsid, new HashMap<>()).remove(sid) == null) throw new Backend.Fail(404, "Nothing saved");
            return "Deleted";
        }
        JsonObject entry;
        if ("G".equalsIgnoreCase(r.q("OperationType"))) {
            JsonObject grade = grade(r.qi("GradeId"), find("policies", "examPolicyId", str(subject, "fK_ExamPolicyId")));
            if (grade == null) return List.of();
            entry = Backend.map("fK_GradeId", r.qi("GradeId"), "gradeObtained", str(grade, "gradeName"),
                    "fK_AttendanceId", r.qi("AttendanceId"), "marksObtained", "0");
        } else {
            double given = Double.parseDouble(r.q("Marks"));
            if (given < 0 || given > maxMarks(subject) || find("attendanceCodes", "attendanceId", r.q("AttendanceId")) == null) {
                return List.of();
            }
            entry = Backend.map("fK_AttendanceId", r.qi("AttendanceId"), "marksObtained", r.q("Marks"), "fK_GradeId", 0);
        }
        entry.addProperty("marksStoreId", nextId++);
        marks.computeIfAbsent(tsid, k -> new HashMap<>()).put(sid, entry);
        JsonObject out = entry.deepCopy();
        for (String k : new String[]{"StudentId", "SessionId", "SectionId", "ClassId", "TermSubjectId"}) {
            out.addProperty("fK_" + k, r.q(k));
        }
        out.addProperty("userId", str(r.user, "staffid"));
        return List.of(out);
    }

    /** gettermstudentlist: the section's students with their saved attendance of the term. */
    private Object termRoll(Backend.Req r) {
        Map<String, JsonObject> saved = attendance.getOrDefault(r.q("TermId"), Map.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students(r.q("SectionId"))) {
            JsonObject row = student(st);
            row.addProperty("fK_SectionID", r.q("SectionId"));
            row.addProperty("fK_SessionID", r.q("SessionId"));
            row.addProperty("fK_TermID", r.q("TermId"));
            JsonObject a = saved.get(str(st, "studentId"));
            if (a != null) a.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            out.add(row);
        }
        return Backend.map("table", out);
    }

    /** submittermstudentlist: "I" keeps present and working days (none above the working days), "D" removes them. */
    private Object termAttendance(Backend.Req r) {
        String term = r.q("TermId"), sid = r.q("StudentId");
        if (find("terms", "termId", term) == null || b.find("students", "studentId", sid) == null) {
            throw new Backend.Fail(400, "Unknown student or term");
        }
        if ("D".equalsIgnoreCase(r.q("OperationType"))) {
            if (attendance.getOrDefault(term, new HashMap<>()).remove(sid) == null) throw new Backend.Fail(404, "Nothing saved");
            return Backend.map("table", List.of());
        }
        int present = r.qi("PresentDay"), working = r.qi("WorkingDay");
        if (working <= 0 || present < 0 || present > working) return Backend.map("table", List.of());
        JsonObject a = Backend.map("attendanceID", nextId++, "presentDays", present, "workingDays", working);
        attendance.computeIfAbsent(term, k -> new HashMap<>()).put(sid, a);
        JsonObject row = a.deepCopy();
        row.addProperty("studentId", sid);
        row.addProperty("fK_TermID", term);
        return Backend.map("table", List.of(row));
    }

    /**
     * getexamresult: the logged-in student's saved marks and grades of a term (ExamResultModel): one
     * row per part for XI and XII, one per level-2 subject for VI-X with its parts' marks summed;
     * marks get the grade of their percentage when the policy has scholastic grades.
     */
    private Collection<JsonObject> result(Backend.Req r) {
        String sid = str(r.user, "studentId"), term = r.q("Processingid");
        JsonObject t = find("terms", "termId", term);
        boolean middle = str(b.module(Directory.class).student(b.find("students", "studentId", sid)), "classname")
                .matches("VI|VII|VIII|IX|X");
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject s : list("subjects")) {
            if (t == null || !str(s, "fK_ExamPolicyId").equals(str(t, "examPolicyId")) || !leaf(s)) continue;
            JsonObject m = marks.getOrDefault(termSubjectId(term, s), Map.of()).get(sid);
            if (m == null) continue;
            String key = str(middle ? root(s) : s, "subjectId");
            JsonObject part = out.get(key);
            String attendanceDesc, grade;
            double obtained = Double.parseDouble(str(m, "marksObtained"));
            int max = maxMarks(s);
            if (str(s, "fK_SubjectTypeId").equals("2")) {
                boolean graded = m.get("fK_GradeId").getAsInt() > 0;
                attendanceDesc = graded ? "P" : str(m, "gradeObtained");
                grade = graded ? str(m, "gradeObtained") : "";
            } else {
                attendanceDesc = str(find("attendanceCodes", "attendanceId", str(m, "fK_AttendanceId")), "attendanceDesc");
                if (part != null) { // another part of the subject: present in any part is present
                    obtained += part.get("actualMarksObtained").getAsDouble();
                    max += part.get("definedMaxMarks").getAsInt();
                    if (!"P".equals(attendanceDesc)) attendanceDesc = str(part, "level2Attendance");
                }
                grade = band(str(t, "examPolicyId"), obtained * 100 / max);
            }
            out.put(key, Backend.map("level2SubjectName", str(root(s), "subject"), "level3SubjectName", str(s, "subject"),
                    "actualMarksObtained", obtained, "definedMaxMarks", max, "level2Grade", grade,
                    "level2Attendance", attendanceDesc, "level3Attendance", attendanceDesc,
                    "priority", part == null ? out.size() + 1 : part.get("priority").getAsInt()));
        }
        return out.values();
    }

    /** getpdfurl: where the logged-in student's annual result PDF is (it answers only when published). */
    private Object pdfUrl(Backend.Req r) {
        JsonObject st = r.user.has("studentId") ? b.find("students", "studentId", str(r.user, "studentId")) : null;
        if (st == null) throw new Backend.Fail(404, "No annual result");
        return "https://app.example/" + pdfPath(st);
    }

    private static String pdfPath(JsonObject student) {
        return "files/annualresult/" + str(student, "admissionNumber") + ".pdf";
    }


    // ---- the seed ----

    private List<JsonObject> list(String kind) {
        return Backend.all(seed, kind);
    }

    private JsonObject find(String kind, String field, String value) {
        return value == null ? null : Backend.find(seed, kind, field, value);
    }

    private JsonObject policyOf(String sectionId) {
        for (JsonObject p : list("policies")) {
            if (p.getAsJsonArray("sections").contains(new JsonPrimitive(String.valueOf(sectionId)))) return p;
        }
        return null;
    }

    private JsonObject root(JsonObject subject) {
        JsonObject parent = find("subjects", "subjectId", str(subject, "parentSubjectId"));
        return parent == null ? subject : root(parent);
    }

    private boolean leaf(JsonObject subject) {
        return find("subjects", "parentSubjectId", str(subject, "subjectId")) == null;
    }

    private static int maxMarks(JsonObject subject) {
        return subject.has("maxMarks") ? subject.get("maxMarks").getAsInt() : 0;
    }

    private static String termSubjectId(String termId, JsonObject subject) {
        return String.valueOf(Integer.parseInt(termId) * 1000 + Integer.parseInt(str(subject, "subjectId")));
    }

    /** A co-scholastic grade of the policy, or one of the absence codes. */
    private JsonObject grade(int id, JsonObject policy) {
        for (JsonObject g : list("grades")) {
            if (g.get("gradeId").getAsInt() == id && str(g, "isScholastic").equals("False")
                    && str(g, "examPolicyId").equals(str(policy, "examPolicyId"))) return g;
        }
        return find("absenceGrades", "gradeId", String.valueOf(id));
    }

    /** The scholastic grade of a percentage under the policy, or "" when it has none. */
    private String band(String policyId, double percent) {
        List<JsonObject> bands = new ArrayList<>();
        for (JsonObject g : list("grades")) {
            if (str(g, "examPolicyId").equals(policyId) && str(g, "isScholastic").equals("True")) bands.add(g);
        }
        bands.sort(Comparator.comparingInt((JsonObject g) -> g.get("minPercent").getAsInt()).reversed());
        for (JsonObject g : bands) {
            if (percent >= g.get("minPercent").getAsInt()) return str(g, "gradeName");
        }
        return "";
    }

    private List<JsonObject> students(String sectionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : b.all("students")) {
            if (str(st, "sectionId").equals(sectionId)) out.add(st);
        }
        out.sort(Comparator.comparingInt(st -> Integer.parseInt(str(st, "rollNo"))));
        return out;
    }

    /** A student row's common fields (GetStudentListModel and TermStudentListModel). */
    private JsonObject student(JsonObject st) {
        JsonObject d = b.module(Directory.class).student(st);
        return Backend.map("fK_StudentId", str(st, "studentId"), "studentId", str(st, "studentId"),
                "studentName", str(d, "studentName"), "admissionNumber", str(d, "admissionNumber"),
                "classRollNumber", str(d, "classRollNumber"), "classname", str(d, "classname"),
                "sectionname", str(d, "sectionname"), "fK_ClassId", str(d, "classid"), "fK_SectionId", str(st, "sectionId"));
    }

    private static String str(JsonObject o, String field) {
        return String.valueOf(Backend.str(o, field));
    }
}
