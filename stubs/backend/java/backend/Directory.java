/*
 * Answers the shared lookup calls by registering one handler per request key with the Backend, and
 * the key names the query parameters a call carries, so the same path is routed by which
 * parameters are present. Classes, sections and students are read from the school data through
 * b.all and b.find, while routes, titles and subjects come from the directory.json seed loaded at
 * construction. student() turns a seed student into the flat detail row and is also called from
 * Exams. The session id in school.json gates the student and subject answers: a different
 * SessionId gives an empty list.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN of the school directory lookups that many screens share: classes, sections, bus routes
 * and students (GET api/Student, told apart by their keys) and the upload titles and a section's
 * subjects (GET api/Assignment). Classes, sections and students come from school.json; bus routes,
 * titles and the subjects of each class from directory.json.
 */
public class Directory implements Backend.Module {
    private final Backend b;
    private final JsonObject seed;

    Directory(Backend b) {
        this.b = b;
        try {
            seed = b.seed("directory.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("GET api/Student", r -> classes());
        b.on("GET api/Student ClassId", r -> sections(r.q("ClassId")));
        b.on("GET api/Student d1 d2", r -> seed.getAsJsonArray("routes"));
        b.on("GET api/Student SessionId StudentName", this::search);
        b.on("GET api/Student SessionId AdmNo Options=1", this::byAdmissionNumber);
        b.on("GET api/Assignment", r -> titles());
        b.on("GET api/Assignment SessionId sectionId", this::subjects);
    }

    private List<JsonObject> classes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.all("classes")) {
            out.add(Backend.map("classid", Backend.str(c, "classId"), "classname", Backend.str(c, "className")));
        }
        return out;
    }

    private List<JsonObject> sections(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.all("sections")) {
            if (Backend.str(s, "classId").equals(classId)) {
                out.add(Backend.map("classsectionid", Backend.str(s, "sectionId"),
                        "sectionname", Backend.str(s, "sectionName"), "fK_CLASSID", classId));
            }
        }
        return out;
    }

    /**
     * getdetails: "0" (or no value) leaves a filter out. StudentName "A" with a section or a bus
     * route asks for all of that section's or route's students; any other name is searched in the
     * students' full names.
     */
    private List<JsonObject> search(Backend.Req r) {
        String classId = r.q("ClassId"), sectionId = r.q("SectionId"), routeId = r.q("routeId");
        String name = r.q("StudentName").trim();
        boolean byName = !name.equals("A") || (unset(sectionId) && unset(routeId));
        List<JsonObject> out = new ArrayList<>();
        if (!inSession(r)) return out;
        for (JsonObject st : b.all("students")) {
            JsonObject d = student(st);
            if (!unset(classId) && !classId.equals(Backend.str(d, "classid"))) continue;
            if (!unset(sectionId) && !sectionId.equals(Backend.str(st, "sectionId"))) continue;
            if (!unset(routeId) && !routeId.equals(Backend.str(st, "routeid"))) continue;
            if (byName && !Backend.str(d, "studentName").toLowerCase().contains(name.toLowerCase())) continue;
            out.add(d);
        }
        return out;
    }

    private List<JsonObject> byAdmissionNumber(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject st = b.find("students", "admissionNumber", r.q("AdmNo").trim());
        if (st != null && inSession(r)) out.add(student(st));
        return out;
    }

    /** The upload titles, each with the fields of both AssignmentTitleModel and Sub_Noti_Model. */
    private List<JsonObject> titles() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("titles")) {
            JsonObject o = t.getAsJsonObject().deepCopy();
            o.addProperty("title", Backend.str(o, "titleName"));
            o.addProperty("isactive", "1");
            out.add(o);
        }
        return out;
    }

    /** The subjects of the classes of the given sections (one id or several joined by commas). */
    private List<JsonObject> subjects(Backend.Req r) {
        List<String> classIds = new ArrayList<>();
        for (String id : r.q("sectionId").split(",")) {
            JsonObject s = b.find("sections", "sectionId", id.trim());
            if (s != null) classIds.add(Backend.str(s, "classId"));
        }
        List<JsonObject> out = new ArrayList<>();
        if (!inSession(r)) return out;
        for (JsonElement e : seed.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement c : s.getAsJsonArray("classIds")) {
                if (classIds.contains(c.getAsString())) {
                    out.add(Backend.map("subjectid", Backend.str(s, "subjectid"), "subject", Backend.str(s, "subject")));
                    break;
                }
            }
        }
        return out;
    }

    /** A seed student as a StudentdetailModel, with the class, section and bus route spelt out. */
    public JsonObject student(JsonObject st) {
        JsonObject section = b.find("sections", "sectionId", Backend.str(st, "sectionId"));
        JsonObject c = b.find("classes", "classId", Backend.str(section, "classId"));
        JsonObject route = null;
        for (JsonElement e : seed.getAsJsonArray("routes")) {
            if (Backend.str(e.getAsJsonObject(), "routeID").equals(Backend.str(st, "routeid"))) route = e.getAsJsonObject();
        }
        String name = String.join(" ", Arrays.asList(Backend.str(st, "firstName"), Backend.str(st, "middleName"),
                Backend.str(st, "lastName"))).trim().replaceAll("\\s+", " ");
        JsonObject d = Backend.map("studentId", Backend.str(st, "studentId"), "admissionNumber", Backend.str(st, "admissionNumber"),
                "studentName", name, "gender", Backend.str(st, "gender"), "dateOfBirth", Backend.str(st, "dob"),
                "classid", Backend.str(c, "classId"), "classname", Backend.str(c, "className"),
                "fK_ClassSectionId", Backend.str(st, "sectionId"), "sectionname", Backend.str(section, "sectionName"),
                "fK_ClassSessionId", session(), "classRollNumber", Backend.str(st, "rollNo"),
                "routeID", Backend.str(st, "routeid"), "routeName", Backend.str(route, "routeName"),
                "imageUrl", "http://" + Backend.str(b.school.getAsJsonObject("school"), "affiliationCode")
                        + "/studentphoto/" + Backend.str(st, "admissionNumber") + ".jpg");
        for (String f : new String[]{"firstName", "middleName", "lastName", "fatherName", "motherName",
                "fatherMobileNumber", "motherMobileNumber", "emailId", "address", "isTransportUser"}) {
            d.addProperty(f, Backend.str(st, f));
        }
        return d;
    }

    private String session() {
        return Backend.str(b.school.getAsJsonObject("school"), "schoolsessionId");
    }

    private boolean inSession(Backend.Req r) {
        return session().equals(r.q("SessionId"));
    }

    private static boolean unset(String v) {
        return v == null || v.isEmpty() || v.equals("0");
    }
}
