package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend STAND-IN: the library (api/Book, api/Library). The catalogue, the libraries,
 * the members (students and staff of the school seed, by member code) and the issue records come
 * from seed/library.json; issues and returns posted by the app are kept, so a book stays out to
 * its member until it is returned.
 */
public class Library implements Backend.Module {
    private final Backend b;
    private final JsonObject seed;
    /** Every issue record: bookid, memberid, libraryid, dates, returned, sessionid. */
    public final List<JsonObject> issues = new ArrayList<>();

    Library(Backend b) {
        this.b = b;
        try {
            seed = b.seed("library.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed.getAsJsonArray("issues").forEach(e -> issues.add(e.getAsJsonObject()));
        b.on("GET api/Book SessionId BookName", this::search);
        b.on("GET api/Book SessionId", this::booksRead);
        b.on("GET api/Library", r -> list("libraries"));
        b.on("GET api/Library BookName libraryid searchOption=L", this::bookByAccession);
        b.on("GET api/Library membercode SessionId", this::memberByCode);
        b.on("POST api/Library Options=I", this::issue);
        b.on("POST api/Library Options=D", this::giveBack);
    }

    /** getbooks: the copies whose title holds the query, spaces and case aside. */
    private Object search(Backend.Req r) {
        String query = norm(r.q("BookName"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject book : list("books")) {
            if (norm(Backend.str(book, "booktitle")).contains(query)) out.add(bookRow(book));
        }
        return out;
    }

    /** getbookread: the issues of the user's member record (a parent's is the child's) in the session. */
    private Object booksRead(Backend.Req r) {
        JsonObject member = r.user.has("studentId") ? find("members", "studentId", Backend.str(r.user, "studentId"))
                : find("members", "staffid", Backend.str(r.user, "staffid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject issue : issues) {
            if (member != null && same(issue, "memberid", member) && r.q("SessionId").equals(Backend.str(issue, "sessionid"))) {
                JsonObject book = find("books", "bookid", Backend.str(issue, "bookid"));
                out.add(Backend.map("fK_BOOKID", Integer.parseInt(Backend.str(book, "bookid")),
                        "accessionno", Integer.parseInt(Backend.str(book, "accessionno")),
                        "booktitle", Backend.str(book, "booktitle"), "authorname", Backend.str(book, "authorname"),
                        "fK_MEMBERID", Backend.str(issue, "memberid"), "fK_SESSIONID", Backend.str(issue, "sessionid"),
                        "issuedate", Backend.str(issue, "issuedate"), "duereturndate", Backend.str(issue, "duereturndate"),
                        "returned", issue.get("returned").getAsBoolean(),
                        // The app formats every date it gets; a book still out has an empty one.
                        "returndate", issue.get("returned").getAsBoolean() ? Backend.str(issue, "returndate") : ""));
            }
        }
        return out;
    }

    /** getbookdetails: the copy with this accession number in this library, with its borrower when out. */
    private Object bookByAccession(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject book : list("books")) {
            if (book.get("accessionno").getAsString().equals(r.q("BookName").trim())
                    && book.get("libraryid").getAsString().equals(r.q("libraryid"))) {
                JsonObject row = bookRow(book);
                JsonObject issue = out(Backend.str(book, "bookid"));
                if (issue != null) {
                    JsonObject member = find("members", "memberid", Backend.str(issue, "memberid"));
                    row.addProperty("membercode", Backend.str(member, "membercode"));
                    row.addProperty("membername", name(member));
                    row.addProperty("membertype", Backend.str(member, "membertype"));
                }
                out.add(row);
            }
        }
        return out;
    }

    /** getmemberdetails: the member; userid is 2 when they already hold as many books as their type may. */
    private Object memberByCode(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject member = find("members", "membercode", r.q("membercode").trim());
        if (member == null) return out;
        JsonObject student = member.has("studentId") ? b.find("students", "studentId", Backend.str(member, "studentId")) : null;
        JsonObject section = student == null ? null : b.find("sections", "sectionId", Backend.str(student, "sectionId"));
        JsonObject cls = section == null ? null : b.find("classes", "classId", Backend.str(section, "classId"));
        long held = issues.stream().filter(i -> same(i, "memberid", member) && !i.get("returned").getAsBoolean()).count();
        int limit = seed.getAsJsonObject("issueLimits").get(Backend.str(member, "membertype")).getAsInt();
        out.add(Backend.map("memberid", Backend.str(member, "memberid"), "membercode", Backend.str(member, "membercode"),
                "membername", name(member), "membertype", Backend.str(member, "membertype"),
                "classname", cls == null ? "" : Backend.str(cls, "className"),
                "sectionname", section == null ? "" : Backend.str(section, "sectionName"),
                "userid", held >= limit ? 2 : 1));
        return out;
    }

    /** getreturnetails with "I": lends the book unless it is out already. */
    private Object issue(Backend.Req r) {
        if (out(r.q("bookid")) != null) throw new Backend.Fail(400, "The book is already issued.");
        if (find("books", "bookid", r.q("bookid")) == null || find("members", "memberid", r.q("memberid")) == null) {
            throw new Backend.Fail(400, "No such book or member.");
        }
        issues.add(Backend.map("bookid", r.q("bookid"), "memberid", r.q("memberid"), "libraryid", r.q("libraryid"),
                "issuedate", dateTime(r.q("issuedate")), "duereturndate", dateTime(r.q("duereturndate")),
                "returned", false, "returndate", null, "sessionid", r.q("sessionid")));
        return "Book issued";
    }

    /** getreturnetails with "D": takes the book back today. */
    private Object giveBack(Backend.Req r) {
        JsonObject issue = out(r.q("bookid"));
        if (issue == null) throw new Backend.Fail(400, "The book is not issued.");
        issue.addProperty("returned", true);
        issue.addProperty("returndate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return "Book returned";
    }

    /** The open issue of a book, or null when it is in. */
    public JsonObject out(String bookid) {
        for (JsonObject issue : issues) {
            if (Backend.str(issue, "bookid").equals(bookid) && !issue.get("returned").getAsBoolean()) return issue;
        }
        return null;
    }

    private JsonObject bookRow(JsonObject book) {
        JsonObject issue = out(Backend.str(book, "bookid"));
        return Backend.map("bookid", Backend.str(book, "bookid"), "accessionno", Backend.str(book, "accessionno"),
                "booktitle", Backend.str(book, "booktitle"), "authorname", Backend.str(book, "authorname"),
                "fK_LIBRARYID", Backend.str(book, "libraryid"),
                "libraryname", Backend.str(find("libraries", "libraryid", Backend.str(book, "libraryid")), "libraryname"),
                "isactive", "true", "issued", issue != null,
                "fK_MEMBERID", issue == null ? null : Backend.str(issue, "memberid"),
                "issuedate", issue == null ? null : Backend.str(issue, "issuedate"));
    }

    private String name(JsonObject member) {
        if (member.has("studentId")) {
            JsonObject s = b.find("students", "studentId", Backend.str(member, "studentId"));
            return Backend.str(s, "firstName") + " " + Backend.str(s, "lastName");
        }
        JsonObject s = b.find("staff", "staffid", Backend.str(member, "staffid"));
        return Backend.str(s, "staff_FIRSTNAME") + " " + Backend.str(s, "staff_LASTNAME");
    }

    /** The app posts days (yyyy-MM-dd); records hold date-times as the app reads them back. */
    private static String dateTime(String day) {
        return day == null || day.contains("T") ? day : day + "T00:00:00";
    }

    private static String norm(String s) {
        return s == null ? "" : s.replace(" ", "").toLowerCase();
    }

    private static boolean same(JsonObject a, String field, JsonObject b) {
        return Backend.str(a, field).equals(Backend.str(b, field));
    }

    private List<JsonObject> list(String kind) {
        return Backend.all(seed, kind);
    }

    private JsonObject find(String kind, String field, String value) {
        return value == null ? null : Backend.find(seed, kind, field, value);
    }
}
