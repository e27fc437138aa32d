package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;


/**
 * Part of the backend STAND-IN: the notices that students, parents and staff read. One store,
 * {@link #notices}, holds every homework (assignment), consent and circular with its audience,
 * attachments and each reader's state; api/Consent serves the inboxes (getstnoti, getcriteria) and
 * keeps reads and consent answers (setisrread), api/Circular serves a week of circulars
 * (getcircular). Plain push notifications that class teachers sent (Attendance's messages of type
 * 2) show in a student's inbox beside the notices. The seed (seed/notices.json) dates each notice
 * in days before today, so the lists look the same whenever they are read; each attachment is a
 * small file made here and served over HTTPS.
 * <p>
 * Teachers publish into the same store: homework (api/AssignmentNew), consents (api/Consent) and
 * circulars (api/Circular) to the school or to a class and some of its sections, with the files
 * they attach, and any of the three to individually chosen students (api/AssignmentSelectedStudent,
 * one notice per student). Their reports count, per class-section, the students each notice
 * reaches, who read it and how they answered, and they delete notices.
 */
public class Notices implements Backend.Module {
    /** The three kinds kept; PUSH marks the push notifications shown beside them (never stored). */
    public enum Type { ASSIGNMENT, CONSENT, CIRCULAR, PUSH }

    /** Dates as the app reads them. */
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Where attachments are served (any host of stubs/backend/hosts). */
    public static final String FILES = "https://schoolportal.example/";

    /** One published item and everything its readers did with it. */
    public static class Notice {
        public String id;
        public Type type;
        public String sessionId;
        /** The audience: a class ("0": the whole school) and its sections (empty: every section of it). */
        public String classId = "0";
        public List<String> sections = new ArrayList<>();
        public String title, description;
        /** Assignments: the upload title (Homework, Classwork, Project: api/Assignment titles) and the subject. */
        public String uploadType, subjectId, subject;
        public String staffId, staffName;
        /** Published at start; a consent can be answered until the day of end (else end is start). */
        public LocalDateTime start, end;
        /** The attachments' URLs (see {@link #attach}). */
        public List<String> files = new ArrayList<>();
        /** Circulars: shown to students, to staff. Other kinds go to students and every staff member. */
        public boolean forStudents = true, forStaff;
        /** Sent to individually chosen students only (empty: the whole audience above). */
        public final List<String> students = new ArrayList<>();
        /** Each reader's state, by {@link #readerKey}. */
        public final Map<String, Reading> readers = new LinkedHashMap<>();
    }

    /** A reader's state of one notice: when it was read (null: unread) and the consent answer ("0"/"-": none, "1" Yes, "2" No). */
    public static class Reading {
        public LocalDateTime read;
        public String answerId = "0", answer = "-";
    }

    private final Backend b;
    /** Every notice, in the order published. */
    public final List<Notice> notices = new ArrayList<>();
    private int lastId;

    Notices(Backend b) {
        this.b = b;
        JsonObject seed;
        try {
            seed = b.seed("notices.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) add(seeded(e.getAsJsonObject()));
        b.on("GET api/Consent SessionId ClassId SectionId Options=N", r -> rows(inbox(r), r.user));
        b.on("GET api/Consent Criteria Options=S", this::criteria);
        b.on("POST api/Consent CONSENTVIEWHISTORYID", this::read);
        b.on("POST api/Consent CONSENTVIEWHISTORYID Options=U", this::answer);
        b.on("GET api/Circular SessionId from to", this::circulars);
        // publishing
        b.on("POST api/AssignmentNew SessionID ClassID SectionID Title Options=I", this::publishAssignment);
        b.on("POST api/Consent SESSIONID CONSENTTITLE Options=I", this::publishConsent);
        b.on("POST api/Circular SessionID Title Options=I", this::publishCircular);
        b.on("POST api/AssignmentSelectedStudent StudentId Options=I", this::sendToStudent);
        b.on("POST api/AssignmentSelectedStudent ASSIGNMENTID StudentId Options=D", this::withdrawFromStudent);
        // the reports: Options tell the admins' (all staff's notices) from a teacher's (own only)
        for (String o : new String[]{"B", "T"}) b.on("GET api/Consent SessionId ClassId SectionId Options=" + o, r -> report(r, Type.ASSIGNMENT, "B"));
        for (String o : new String[]{"E", "F"}) b.on("GET api/Consent SessionId ClassId SectionId Options=" + o, r -> report(r, Type.CIRCULAR, "E"));
        for (String o : new String[]{"A", "T"}) b.on("GET api/Consent SessionId SectionId Options=" + o,
                r -> Backend.map("table", report(r, Type.CONSENT, "A")));
        b.on("GET api/AssignmentNew SessionId ConsentId Options=A", this::readersOf);
        b.on("POST api/Consent CONSENTID CONSENTSTARTDATE Options=A", r -> delete(r, Type.ASSIGNMENT));
        b.on("POST api/Consent CONSENTID CONSENTSTARTDATE Options=C", r -> delete(r, Type.CIRCULAR));
        b.on("POST api/Consent CONSENTID CONSENTSTARTDATE Options=D", r -> delete(r, Type.CONSENT));
        b.on("GET api/AssignmentSelectedStudent FK_SessionId ClassId SectionId Options=A", this::chooseStudents);
        b.on("GET api/AssignmentSelectedStudent FK_SessionId SectionId", this::selectiveReport);
    }

    // ---- the store, for every area that publishes or reports notices ----

    /** Keeps a new notice, giving it the next id; returns it. */
    public Notice add(Notice n) {
        n.id = String.valueOf(++lastId);
        notices.add(n);
        return n;
    }

    public Notice find(String id) {
        for (Notice n : notices) {
            if (n.id.equals(id)) return n;
        }
        return null;
    }

    /** Serves an attachment and gives its URL. */
    public String attach(String fileName, byte[] data, String type) {
        return FILES + b.putFile("uploads/notices/" + fileName, data, type);
    }

    /** Whose state a login reads and changes: a student's (a parent's is the child's) or a staff member's. */
    public static String readerKey(JsonObject login) {
        return login.has("studentId") ? Backend.str(login, "studentId") : "staff" + Backend.str(login, "staffid");
    }

    public Reading reading(Notice n, String readerKey) {
        return n.readers.computeIfAbsent(readerKey, k -> new Reading());
    }

    /** Whether the notice is meant for this login: a student's class and section (or the student, if chosen), or any staff member. */
    public boolean reaches(Notice n, JsonObject login) {
        if (!login.has("studentId")) return n.type != Type.CIRCULAR || n.forStaff;
        JsonObject section = b.find("sections", "sectionId",
                Backend.str(b.find("students", "studentId", Backend.str(login, "studentId")), "sectionId"));
        return n.forStudents && (n.classId.equals("0") || n.classId.equals(Backend.str(section, "classId")))
                && (n.sections.isEmpty() || n.sections.contains(Backend.str(section, "sectionId")))
                && (n.students.isEmpty() || n.students.contains(Backend.str(login, "studentId")));
    }

    /** The notices of the session meant for the caller, with a student's push notifications, newest first. */
    public List<Notice> inbox(Backend.Req r) {
        String session = r.q("SessionId");
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.sessionId.equals(session) && reaches(n, r.user)) out.add(n);
        }
        Attendance sent = b.module(Attendance.class);
        for (int i = 0; i < sent.messages.size(); i++) {
            Attendance.Message m = sent.messages.get(i);
            if (m.type() == 2 && m.recipients().contains(Backend.str(r.user, "studentId"))) {
                Notice push = new Notice();
                push.id = "PN" + (i + 1);
                push.type = Type.PUSH;
                push.title = m.text();
                push.staffName = m.sender();
                push.start = push.end = sent.sent.get(i);
                out.add(push);
            }
        }
        out.sort(Comparator.comparing((Notice n) -> n.start).reversed());
        return out;
    }

    // ---- the calls ----

    /**
     * getcriteria: Criteria "1" filters by Title only, "2" by the dates only, "0" by Title, Subject
     * and dates. Title "All" (or "-") is every kind, "Notification" homework and pushes, "Consent"
     * and "Circular" those kinds, any other an upload title of homework; a Subject narrows homework.
     */
    private Object criteria(Backend.Req r) {
        String criteria = r.q("Criteria"), title = r.q("Title"), subject = r.q("Subject");
        LocalDate from = day(r.q("FromDate")), to = day(r.q("ToDate"));
        List<Notice> out = new ArrayList<>();
        for (Notice n : inbox(r)) {
            if (!criteria.equals("2") && !ofTitle(n, title)) continue;
            if (criteria.equals("0") && given(subject) && n.type == Type.ASSIGNMENT && !subject.equalsIgnoreCase(n.subject)) continue;
            LocalDate d = n.start.toLocalDate();
            if (!criteria.equals("1") && ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to)))) continue;
            out.add(n);
        }
        return rows(out, r.user);
    }

    private static boolean ofTitle(Notice n, String title) {
        if (!given(title) || title.equalsIgnoreCase("All")) return true;
        if (title.equalsIgnoreCase("Notification")) return n.type == Type.ASSIGNMENT || n.type == Type.PUSH;
        if (title.equalsIgnoreCase("Consent")) return n.type == Type.CONSENT;
        if (title.equalsIgnoreCase("Circular")) return n.type == Type.CIRCULAR;
        return n.type == Type.ASSIGNMENT && title.equalsIgnoreCase(n.uploadType);
    }

    /** setisrread (Options A, B or I): the caller has read the notice. */
    private Object read(Backend.Req r) {
        Notice n = mine(r);
        Reading reading = reading(n, readerKey(r.user));
        if (reading.read == null) reading.read = LocalDateTime.now();
        return Backend.map("consentid", n.id, "isread", 1);
    }

    /** setisrread with Options "U": a consent answered (OPTIONTYPEID 1 Yes, 2 No) up to its last day. */
    private Object answer(Backend.Req r) {
        Notice n = mine(r);
        if (n.type != Type.CONSENT) throw new Backend.Fail(400, "Only a consent takes an answer.");
        if (LocalDate.now().isAfter(n.end.toLocalDate())) throw new Backend.Fail(400, "The last date to answer has passed.");
        Reading reading = reading(n, readerKey(r.user));
        if (reading.read == null) reading.read = LocalDateTime.now();
        reading.answerId = r.q("OPTIONTYPEID");
        reading.answer = r.q("OPTIONTYPE");
        return Backend.map("consentid", n.id, "optiontypeid", reading.answerId);
    }

    private Notice mine(Backend.Req r) {
        Notice n = find(r.q("CONSENTID"));
        if (n == null || !n.sessionId.equals(r.q("SESSIONID")) || !reaches(n, r.user)) throw new Backend.Fail(404, "No such notice.");
        return n;
    }

    /** getcircular: the circulars meant for the caller published from one day to another (yyyy-M-d). */
    private Object circulars(Backend.Req r) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
        LocalDate from = LocalDate.parse(r.q("from"), f), to = LocalDate.parse(r.q("to"), f);
        List<JsonObject> out = new ArrayList<>();
        for (Notice n : inbox(r)) {
            LocalDate d = n.start.toLocalDate();
            if (n.type != Type.CIRCULAR || d.isBefore(from) || d.isAfter(to)) continue;
            out.add(circular(n));
        }
        return out;
    }

    /** A circular as a CircularModel (its first attachment). */
    public JsonObject circular(Notice n) {
        String file = n.files.isEmpty() ? "" : n.files.get(0);
        return Backend.map("circularID", n.id, "fK_SessionID", n.sessionId, "title", n.title, "description", n.description,
                "entryDate", n.start.format(STAMP), "isFile", !n.files.isEmpty(), "fileType", icon(file), "filePath", file,
                "isVisibleStd", n.forStudents ? "1" : "0", "isVisibleStaff", n.forStaff ? "1" : "0", "isActive", "1");
    }

    /** The notices as StudentNotiModel rows, with the login's read state and answer. */
    public List<JsonObject> rows(List<Notice> list, JsonObject login) {
        List<JsonObject> out = new ArrayList<>();
        for (Notice n : list) {
            Reading reading = n.readers.getOrDefault(readerKey(login), new Reading());
            List<String> names = new ArrayList<>();
            for (String f : n.files) names.add(f.substring(f.lastIndexOf('/') + 1));
            out.add(Backend.map("consentid", n.id, "pushtitle", pushTitle(n), "shortmessage", n.title,
                    "consenttitle", n.title, "consentdescription", n.description, "typename", n.type.name().toLowerCase(Locale.ROOT),
                    "isassignment", n.type == Type.ASSIGNMENT ? 1 : 0, "isconsent", n.type == Type.CONSENT ? 1 : 0,
                    "iscircular", n.type == Type.CIRCULAR ? 1 : 0, "subject", n.subject, "fK_SubjectId", n.subjectId,
                    "fK_CLASSID", n.classId, "fK_SECTIONID", String.join(",", n.sections), "fK_SESSIONID", n.sessionId,
                    "staffid", n.staffId, "staffname", n.staffName,
                    "consentstartdate", n.start.format(STAMP), "consentenddate", n.end.format(STAMP),
                    "isfile", !n.files.isEmpty(), "imagePath", String.join(",", n.files), "filename", String.join(",", names),
                    "filetype", n.files.isEmpty() ? "" : icon(n.files.get(0)),
                    "isread", reading.read != null ? 1 : 0, "viewdate", reading.read == null ? null : reading.read.format(STAMP),
                    "optiontypeid", reading.answerId, "optiontype", reading.answer));
        }
        return out;
    }

    private static String pushTitle(Notice n) {
        switch (n.type) {
            case ASSIGNMENT: return n.uploadType;
            case CONSENT: return "Consent";
            case CIRCULAR: return "Circular";
            default: return "PN";
        }
    }

    /** The file-type icon the circular list matches on. */
    private static String icon(String file) {
        String ext = file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return ext.equals("pdf") ? "img/pdf.png" : ext.startsWith("doc") ? "img/doc.png" : "img/jpg.png";
    }

    // ---- publishing ----

    /** uploadassigntext / uploadassignfile: Title is the upload title (Homework...), OptionsName the assignment's own. */
    private Object publishAssignment(Backend.Req r) {
        Notice n = publish(r, Type.ASSIGNMENT, r.q("SessionID"), r.q("ClassID"), r.q("SectionID"), r.q("OptionsName"),
                r.q("WorkDesc"), LocalDateTime.now());
        n.uploadType = r.q("Title");
        n.subjectId = r.q("SubjectID");
        n.subject = r.q("Subject");
        return Backend.map("assignmentid", n.id);
    }

    /** uploadconsenttext / uploadconsentfile: to the school (CONSENTTYPEID 1) or a class and sections, answered until CONSENTENDDATE. */
    private Object publishConsent(Backend.Req r) {
        boolean school = "1".equals(r.q("CONSENTTYPEID"));
        Notice n = publish(r, Type.CONSENT, r.q("SESSIONID"), school ? "0" : r.q("CLASSID"), school ? "0" : r.q("SECTIONID"),
                r.q("CONSENTTITLE"), r.q("CONSENTDESCRIPTION"), day(r.q("CONSENTSTARTDATE")).atTime(LocalTime.now()));
        n.end = day(r.q("CONSENTENDDATE")).atTime(LocalTime.MIDNIGHT);
        return Backend.map("consentid", n.id);
    }

    /** getCirculartext / getCircularfile: to the school (CircularTypeId 1) or a class and sections, dated EntryDate, for students and/or staff. */
    private Object publishCircular(Backend.Req r) {
        boolean school = "1".equals(r.q("CircularTypeId"));
        Notice n = publish(r, Type.CIRCULAR, r.q("SessionID"), school ? "0" : r.q("CLASSID"), school ? "0" : r.q("SECTIONID"),
                r.q("Title"), r.q("WorkDesc"), day(r.q("EntryDate")).atTime(LocalTime.now()));
        n.forStudents = "true".equalsIgnoreCase(r.q("isVisibleStd"));
        n.forStaff = "true".equalsIgnoreCase(r.q("isVisibleStaff"));
        return Backend.map("circularID", n.id);
    }

    /**
     * postSelectiveUploads[WithFile] "I": a notice to one student. TITLE is what the screen looks it
     * up by (an assignment's upload title, else the notice's title), filesname its title.
     */
    private Object sendToStudent(Backend.Req r) {
        Type type = type(r);
        JsonObject student = b.find("students", "studentId", r.q("StudentId"));
        if (student == null) throw new Backend.Fail(404, "No such student.");
        Notice n = publish(r, type, r.q("SESSIONID"), r.q("CLASSID"), Backend.str(student, "sectionId"), r.q("filesname"),
                r.q("WORKDESC"), day(r.q("ENTRYDATE")).atTime(LocalTime.now()));
        n.students.add(r.q("StudentId"));
        if (type == Type.ASSIGNMENT) {
            n.uploadType = r.q("TITLE");
            n.subjectId = r.q("SUBJECTID");
            n.subject = r.q("SubjectName");
        }
        if (type == Type.CONSENT) n.end = day(r.q("CONSENTENDDATE")).atTime(LocalTime.MIDNIGHT);
        return Backend.map("assignmentid", n.id);
    }

    /** postSelectiveUploads "D": takes back what one student was sent. */
    private Object withdrawFromStudent(Backend.Req r) {
        Notice n = find(r.q("ASSIGNMENTID"));
        if (n == null || !n.students.contains(r.q("StudentId"))) throw new Backend.Fail(404, "No such upload.");
        notices.remove(n);
        return Backend.map("assignmentid", n.id);
    }

    /** Keeps a notice the caller publishes, with the files of the request; an empty title is refused. */
    private Notice publish(Backend.Req r, Type type, String session, String classId, String sections, String title,
                           String description, LocalDateTime start) {
        if (!given(title)) throw new Backend.Fail(400, "A title is needed.");
        Notice n = new Notice();
        n.type = type;
        n.sessionId = session;
        n.classId = classId;
        for (String s : sections.split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals("0")) n.sections.add(s.trim());
        }
        n.title = title;
        n.description = description;
        n.staffId = Backend.str(r.user, "staffid");
        JsonObject staff = b.find("staff", "staffid", n.staffId);
        n.staffName = Backend.str(staff, "staff_FIRSTNAME") + " " + Backend.str(staff, "staff_LASTNAME");
        n.start = n.end = start;
        add(n);
        for (Backend.Part p : r.files) {
            String ext = p.fileName.substring(p.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String mime = ext.equals("pdf") ? "application/pdf" : ext.startsWith("jp") ? "image/jpeg" : ext.equals("doc")
                    ? "application/msword" : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            n.files.add(attach(n.id + "-" + p.fileName, p.data, mime));
        }
        return n;
    }

    /** Which kind a selective call is about (ISASSIGNMENT, ISCONSENT or ISCIRCULAR). */
    private static Type type(Backend.Req r) {
        if ("true".equalsIgnoreCase(r.q("ISASSIGNMENT"))) return Type.ASSIGNMENT;
        if ("true".equalsIgnoreCase(r.q("ISCONSENT"))) return Type.CONSENT;
        if ("true".equalsIgnoreCase(r.q("ISCIRCULAR"))) return Type.CIRCULAR;
        throw new Backend.Fail(400, "Say whether it is an assignment, a consent or a circular.");
    }

    // ---- the reports ----

    /**
     * A class-section's report of one kind: each notice of the session (the caller's own unless
     * Options is the admins' letter) that reaches students of the section, titled by its title,
     * with how many of them it reaches, read it and (consents) answered Yes or No, and the icons
     * of all its files.
     */
    private List<JsonObject> report(Backend.Req r, Type type, String admins) {
        boolean all = admins.equalsIgnoreCase(r.q("Options"));
        List<JsonObject> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.type != type || !n.sessionId.equals(r.q("SessionId")) || (!all && !Objects.equals(n.staffId, Backend.str(r.user, "staffid")))) continue;
            int reached = 0, read = 0, yes = 0, no = 0;
            for (JsonObject st : b.all("students")) {
                String id = Backend.str(st, "studentId");
                if (!Backend.str(st, "sectionId").equals(r.q("SectionId")) || !reaches(n, Backend.map("studentId", id))) continue;
                reached++;
                Reading reading = n.readers.getOrDefault(id, new Reading());
                if (reading.read != null) read++;
                if (reading.answerId.equals("1")) yes++;
                if (reading.answerId.equals("2")) no++;
            }
            if (reached == 0) continue;
            JsonObject row = rows(List.of(n), r.user).get(0);
            List<String> icons = new ArrayList<>();
            for (String f : n.files) icons.add(icon(f));
            row.addProperty("pushtitle", n.title);
            row.addProperty("filetype", String.join(",", icons));
            row.addProperty("studentcount", reached);
            row.addProperty("readcount", read);
            row.addProperty("yescount", yes);
            row.addProperty("nocount", no);
            out.add(row);
        }
        return out;
    }

    /** getstlist: the students who have opened a notice, with their roll numbers. */
    private Object readersOf(Backend.Req r) {
        Notice n = find(r.q("ConsentId"));
        if (n == null || !n.sessionId.equals(r.q("SessionId"))) throw new Backend.Fail(404, "No such notice.");
        List<JsonObject> out = new ArrayList<>();
        n.readers.forEach((key, reading) -> {
            JsonObject st = b.find("students", "studentId", key);
            if (st != null && reading.read != null) {
                JsonObject d = b.module(Directory.class).student(st);
                out.add(Backend.map("classRollNumber", Backend.str(d, "classRollNumber"), "studentName", Backend.str(d, "studentName")));
            }
        });
        return Backend.map("table", out);
    }

    /** deleteitem: a notice of the kind the report lists. */
    private Object delete(Backend.Req r, Type type) {
        Notice n = find(r.q("CONSENTID"));
        if (n == null || n.type != type) throw new Backend.Fail(404, "No such item.");
        notices.remove(n);
        return Backend.map("consentid", n.id);
    }

    /**
     * getSelectiveUploadDetails "A": the students of the section, each with what the lookup's
     * Title, kind, subject (assignments) and EntryDate found sent to them (assignmentid 0: nothing).
     */
    private Object chooseStudents(Backend.Req r) {
        Type type = type(r);
        LocalDate day = day(r.q("EntryDate"));
        List<JsonObject> table = new ArrayList<>();
        for (JsonObject st : b.all("students")) {
            if (!Backend.str(st, "sectionId").equals(r.q("SectionId"))) continue;
            Notice sent = null;
            for (Notice n : notices) {
                if (n.type == type && n.sessionId.equals(r.q("FK_SessionId")) && n.students.contains(Backend.str(st, "studentId"))
                        && n.start.toLocalDate().equals(day) && String.valueOf(r.q("Title")).equalsIgnoreCase(lookedUpBy(n))
                        && (type != Type.ASSIGNMENT || Objects.equals(r.q("SubjectId"), n.subjectId))) sent = n;
            }
            table.add(selectiveRow(st, sent, r.q("Title")));
        }
        return Backend.map("table", table);
    }

    /**
     * getSelectiveUploadDetails B, C, D (a teacher's own) or E (everyone's): what was sent to the
     * section's students on EntryDate, of the kind asked (assignments: of that upload title and subject).
     */
    private Object selectiveReport(Backend.Req r) {
        Type type = type(r);
        LocalDate day = day(r.q("EntryDate"));
        List<JsonObject> table = new ArrayList<>();
        for (Notice n : notices) {
            if (n.students.isEmpty() || n.type != type || !n.sessionId.equals(r.q("FK_SessionId")) || !n.sections.contains(r.q("SectionId"))
                    || !n.start.toLocalDate().equals(day)) continue;
            if (!"E".equalsIgnoreCase(r.q("Options")) && !Objects.equals(n.staffId, Backend.str(r.user, "staffid"))) continue;
            if (type == Type.ASSIGNMENT && (!String.valueOf(r.q("Title")).equalsIgnoreCase(n.uploadType) || !Objects.equals(r.q("SubjectId"), n.subjectId))) continue;
            for (String id : n.students) table.add(selectiveRow(b.find("students", "studentId", id), n, lookedUpBy(n)));
        }
        return Backend.map("table", table);
    }

    /** The Title a selective notice is looked up by. */
    private static String lookedUpBy(Notice n) {
        return n.type == Type.ASSIGNMENT ? n.uploadType : n.title;
    }

    /** A student as a SelectiveUploadsModel row, with what was sent (null: nothing yet). */
    private JsonObject selectiveRow(JsonObject st, Notice n, String title) {
        JsonObject row = b.module(Directory.class).student(st);
        row.addProperty("assignmentid", n == null ? "0" : n.id);
        row.addProperty("title", title);
        row.addProperty("workdesc", n == null || n.description == null ? "" : n.description);
        if (n == null) return row;
        List<String> types = new ArrayList<>();
        for (String f : n.files) types.add(f.substring(f.lastIndexOf('.')).toLowerCase(Locale.ROOT));
        Reading reading = n.readers.getOrDefault(Backend.str(st, "studentId"), new Reading());
        row.addProperty("filename", n.title);
        row.addProperty("isfile", !n.files.isEmpty());
        row.addProperty("typename", String.join(",", types));
        row.addProperty("imagepath", String.join(",", n.files));
        row.addProperty("isread", reading.read != null);
        row.addProperty("entrydate", n.start.format(STAMP));
        row.addProperty("consentstartdate", n.start.format(STAMP));
        row.addProperty("consentenddate", n.end.format(STAMP));
        row.addProperty("fK_SUBJECTID", n.subjectId);
        return row;
    }

    // ---- the seed ----

    private Notice seeded(JsonObject o) {
        Notice n = new Notice();
        n.type = Type.valueOf(Backend.str(o, "type").toUpperCase(Locale.ROOT));
        n.sessionId = Backend.str(b.school.getAsJsonObject("school"), "schoolsessionId");
        n.classId = Backend.str(o, "classId");
        o.getAsJsonArray("sections").forEach(s -> n.sections.add(s.getAsString()));
        n.title = Backend.str(o, "title");
        n.description = Backend.str(o, "description");
        n.uploadType = Backend.str(o, "uploadType");
        n.subjectId = Backend.str(o, "subjectId");
        n.subject = Backend.str(o, "subject");
        n.staffId = Backend.str(o, "staffId");
        JsonObject staff = b.find("staff", "staffid", n.staffId);
        n.staffName = Backend.str(staff, "staff_FIRSTNAME") + " " + Backend.str(staff, "staff_LASTNAME");
        n.start = LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).atTime(9, 30);
        n.end = o.has("daysLeft") ? LocalDate.now().plusDays(o.get("daysLeft").getAsInt()).atTime(LocalTime.MIDNIGHT) : n.start;
        n.forStaff = o.has("forStaff") && o.get("forStaff").getAsBoolean();
        String file = Backend.str(o, "file");
        n.files.add(file.endsWith(".jpg") ? attach(file, picture(), "image/jpeg")
                : attach(file, Backend.pdf(n.title + " - " + n.description), "application/pdf"));
        return n;
    }

    /** A small JPEG: a green page with a blue block. */
    static byte[] picture() {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x81C784));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0x1565C0));
        g.fillRect(40, 40, 240, 120);
        g.dispose();
        return Backend.jpeg(image);
    }

    private static LocalDate day(String text) {
        return given(text) ? LocalDate.parse(text, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)) : null;
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.equals("-");
    }
}
