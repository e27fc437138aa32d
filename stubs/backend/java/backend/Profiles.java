/*
 * Registers handlers on the Backend in the constructor that answer profile requests from
 * seed/profiles.json, seed/directory.json and the Backend's own records, wrapping most list
 * results in a "table" object via table. Each student's ID card is built on first request from
 * Directory.student plus the seed's idCards extras and cached in cards, so corrections from
 * correct change that cached object and show on later reads. Card and login look-ups compare
 * SessionId with the school's schoolsessionId and return an empty result when it differs. Photo
 * uploads store the "upload" part through putFile at Accounts.photoPath of the checked user code.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * STAND-IN of the profile calls: the health card (api/Health), the ID card with its look-ups
 * (api/StudentProfile, api/Class, api/Routes), profile photo uploads (api/StudentProfile, multipart)
 * and a student's app login for staff (api/UserDetail). Health records, ID-card extras, blood groups
 * and which ID-card fields a student may correct come from seed/profiles.json; bus routes and their
 * stoppages from seed/directory.json. ID-card corrections are kept per student; an uploaded photo
 * is served at the user code's photo path, replacing what was there.
 */
public class Profiles implements Backend.Module {
    private static final DateTimeFormatter SEED_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter CARD_DATE = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);
    private final Backend b;
    private final JsonObject seed, directory;
    /** Each student's ID card (IdCardStudentDetail.Table) by student id, with its corrections. */
    public final Map<String, JsonObject> cards = new HashMap<>();

    Profiles(Backend b) {
        this.b = b;
        try {
            seed = b.seed("profiles.json");
            directory = b.seed("directory.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("GET api/Health", this::health);
        b.on("GET api/StudentProfile", r -> table(bloodGroups()));
        b.on("GET api/StudentProfile MenuName Options=A", r -> table(seed.getAsJsonObject("idCardFields").getAsJsonArray(r.q("MenuName"))));
        b.on("GET api/StudentProfile ClassName SessionId Options=A", this::card);
        b.on("GET api/StudentProfile StudentCardId StudentID Options=U", this::correct);
        b.on("POST api/StudentProfile UserCode Options=I", this::upload);
        b.on("GET api/Class", r -> table(classes()));
        b.on("GET api/Class ClassId", r -> table(sections(r.q("ClassId"))));
        b.on("GET api/Routes Options", r -> routes(null));
        b.on("GET api/Routes RouteID Options", r -> routes(r.q("RouteID")));
        b.on("GET api/UserDetail SessionId AdmNo Options=1", this::credential);
    }

    private static JsonObject table(Object rows) {
        return Backend.map("table", rows);
    }

    private Object health(Backend.Req r) {
        JsonObject h = r.user.has("studentId") ? seed.getAsJsonObject("health").getAsJsonObject(r.user.get("studentId").getAsString()) : null;
        if (h == null) throw new Backend.Fail(404, "No health record");
        JsonObject out = h.deepCopy();
        out.addProperty("fK_STUDENTID", r.user.get("studentId").getAsString());
        return out;
    }

    private List<JsonObject> bloodGroups() {
        List<JsonObject> out = new ArrayList<>();
        JsonArray groups = seed.getAsJsonArray("bloodGroups");
        for (int i = 0; i < groups.size(); i++) {
            out.add(Backend.map("bloodGroupId", i + 1, "bloodGroupDesc", groups.get(i).getAsString(), "isactive", true));
        }
        return out;
    }

    private List<JsonObject> classes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.all("classes")) {
            out.add(Backend.map("classid", c.get("classId").getAsInt(), "classname", Backend.str(c, "className"), "isactive", true));
        }
        return out;
    }

    private List<JsonObject> sections(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.all("sections")) {
            if (Backend.str(s, "classId").equals(classId)) {
                out.add(Backend.map("classsectionid", s.get("sectionId").getAsInt(), "sectionname", Backend.str(s, "sectionName"),
                        "fK_CLASSID", Integer.parseInt(classId), "isactive", true));
            }
        }
        return out;
    }

    /** All routes (IdCardStoppage with route fields), or the stoppages of one route. */
    private List<JsonObject> routes(String routeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : directory.getAsJsonArray("routes")) {
            JsonObject route = e.getAsJsonObject();
            JsonObject row = Backend.map("routeID", route.get("routeID").getAsInt(), "routeName", Backend.str(route, "routeName"), "isRouteActiive", true);
            if (routeId == null) {
                out.add(row);
            } else if (routeId.equals(Backend.str(route, "routeID"))) {
                for (JsonElement s : route.getAsJsonArray("stoppages")) {
                    JsonObject stop = row.deepCopy();
                    stop.addProperty("stoppageID", s.getAsJsonObject().get("stoppageID").getAsInt());
                    stop.addProperty("stoppageName", Backend.str(s.getAsJsonObject(), "stoppageName"));
                    stop.addProperty("isStopActive", true);
                    out.add(stop);
                }
            }
        }
        return out;
    }

    /** getStudentDetails: the card of the admission number the app sends as "ClassName". */
    private Object card(Backend.Req r) {
        JsonObject st = b.find("students", "admissionNumber", r.q("ClassName").trim());
        if (st == null || !r.q("SessionId").equals(session())) return table(new JsonArray());
        JsonArray rows = new JsonArray();
        rows.add(card(Backend.str(st, "studentId")));
        return table(rows);
    }

    /** A student's ID card: the school's record and the seed's extras, until corrected; no route or stoppage without transport. */
    public JsonObject card(String studentId) {
        return cards.computeIfAbsent(studentId, id -> {
            JsonObject d = b.module(Directory.class).student(b.find("students", "studentId", id));
            JsonObject extra = seed.getAsJsonObject("idCards").getAsJsonObject(id);
            JsonObject c = Backend.map("studentCardId", extra.get("studentCardId").getAsInt(), "fK_StudentId", Integer.parseInt(id),
                    "sessionId", Integer.parseInt(session()), "admissionNo", Backend.str(d, "admissionNumber"),
                    "studentName", Backend.str(d, "studentName"),
                    "dateofBirth", LocalDate.parse(Backend.str(d, "dateOfBirth"), SEED_DATE) + "T00:00:00",
                    "hsAddress", Backend.str(d, "address"), "className", Backend.str(d, "classname"),
                    "sectionName", Backend.str(d, "sectionname"), "fatherName", Backend.str(d, "fatherName"),
                    "fMobile", Backend.str(d, "fatherMobileNumber"), "motherName", Backend.str(d, "motherName"),
                    "mMobile", Backend.str(d, "motherMobileNumber"), "routeName", Backend.str(d, "routeName"));
            for (String f : new String[]{"bloodGroup", "colonyAddress", "stateAddress", "pincode", "stoppageName", "emergencyNumber"}) {
                c.addProperty(f, Backend.str(extra, f));
            }
            return c;
        });
    }

    /** updateIdCardDetails: a student (or parent) corrects their own card; the date comes as "dd MMM yyyy". */
    private Object correct(Backend.Req r) {
        String studentId = r.q("StudentID");
        if (r.user.has("studentId") && !r.user.get("studentId").getAsString().equals(studentId)) {
            throw new Backend.Fail(403, "Not your ID card");
        }
        if (b.find("students", "studentId", studentId) == null) throw new Backend.Fail(404, "No such student");
        JsonObject c = card(studentId);
        if (c.get("studentCardId").getAsInt() != r.qi("StudentCardId")) throw new Backend.Fail(400, "Wrong ID card");
        String[][] fields = {{"StudentName", "studentName"}, {"HSAddress", "hsAddress"}, {"StateAddress", "stateAddress"},
                {"ColonyAddress", "colonyAddress"}, {"Pincode", "pincode"}, {"ClassName", "className"}, {"SectionName", "sectionName"},
                {"FatherName", "fatherName"}, {"FMobile", "fMobile"}, {"MotherName", "motherName"}, {"MMobile", "mMobile"},
                {"RouteName", "routeName"}, {"StoppageName", "stoppageName"}, {"EmergencyNumber", "emergencyNumber"},
                {"BloodGroup", "bloodGroup"}};
        for (String[] f : fields) {
            if (r.q(f[0]) != null) c.addProperty(f[1], r.q(f[0]).trim());
        }
        c.addProperty("dateofBirth", LocalDate.parse(r.q("DateofBirth").trim(), CARD_DATE) + "T00:00:00");
        return Backend.map("message", "ID card details updated");
    }

    /**
     * uploadProfile (own photo) and uploadProfile2 (staff, for the student of StudentID): the
     * "upload" part is served at the user code's photo path. The code must be the owner's
     * admission number (maybe with -F, -M, -G, -A) or "T" + their staff code.
     */
    private Object upload(Backend.Req r) {
        JsonObject owner;
        if (r.q("StudentID") != null) {
            if (r.user.has("studentId")) throw new Backend.Fail(403, "Only staff change another student's photo");
            owner = b.find("students", "studentId", r.q("StudentID"));
        } else {
            owner = b.module(Accounts.class).person(r.user);
        }
        String code = r.q("UserCode").trim();
        boolean student = owner != null && owner.has("admissionNumber");
        String own = owner == null ? null : student ? Backend.str(owner, "admissionNumber") : "T" + Backend.str(owner, "staffcode");
        if (own == null || !code.matches(Pattern.quote(own) + (student ? "(-[FMGA])?" : ""))) {
            throw new Backend.Fail(400, "Wrong user code: " + code);
        }
        Backend.Part photo = r.files.stream().filter(p -> p.name.equals("upload")).findFirst()
                .orElseThrow(() -> new Backend.Fail(400, "No photo"));
        b.putFile(Accounts.photoPath(code), photo.data, "image/jpeg");
        return Backend.map("message", "Profile uploaded");
    }

    /** getStudentCredential: the app login of the student with this admission number (for staff only). */
    private Object credential(Backend.Req r) {
        if (!r.user.has("staffid")) throw new Backend.Fail(403, "For staff only");
        List<JsonObject> out = new ArrayList<>();
        JsonObject st = b.find("students", "admissionNumber", r.q("AdmNo").trim());
        if (st == null || !r.q("SessionId").equals(session())) return out;
        JsonObject d = b.module(Directory.class).student(st);
        String site = Backend.str(b.school.getAsJsonObject("school"), "webSite");
        for (JsonObject login : b.all("logins")) {
            if (Backend.str(st, "studentId").equals(Backend.str(login, "studentId")) && "1".equals(Backend.str(login, "userType"))) {
                out.add(Backend.map("blank1", Backend.str(login, "userName"), "blank2", Backend.str(login, "password"),
                        "blank3", site.replace("://", "://www."), "firstName", Backend.str(st, "firstName"),
                        "lastName", Backend.str(st, "lastName"), "classname", Backend.str(d, "classname"),
                        "sectionname", Backend.str(d, "sectionname")));
            }
        }
        return out;
    }

    private String session() {
        return Backend.str(b.school.getAsJsonObject("school"), "schoolsessionId");
    }
}
