// Stand-in for the HTTP server this app talks to, for tests and local runs only.
// It is NOT the real server. This file holds the in-memory data (a fresh copy of seed.json per
// StubServer instance) and computes every endpoint's answer from it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Keeps the stub's data in memory and computes the answer for every route. The constructor turns
 * seed.json's day and year offsets into dates relative to today, indexes punches by user and day,
 * and registers each endpoint name with its HTTP method. Handlers read fields through arg, which
 * turns a missing key into an empty string, and change the seed objects in place. Most answers
 * carry result's status and Message fields, while the calendar, job-list and product answers use
 * their own shapes. Nothing is written back to the seed, so all changes last only as long as this
 * instance.
 */
final class StubState {

    static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9][A-Za-z0-9_.-]*");
    /**
     * STRICT resolving with uuuu rejects impossible dates such as 20240230 instead of clamping
     * them, and ymd also demands exactly eight characters.
     */
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/uuuu");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("uuuuMMddHHmmss");
    static final int PAGE_SIZE = 10;
    static final int PENDING = 1, APPROVED = 2, CANCELLED = 3;
    static final String[] EARNINGS = {"BasicSalary", "AppraisalSalary", "Bonus", "OTAmount", "PublicHolidayAmount",
            "CommissionAmount"};
    static final String[] DEDUCTIONS = {"SSB", "AppraisalDeductionAmount", "LeaveAmount", "LoanAmount",
            "UniformDeduction", "Fine", "CreditAmount"};

    // ---- seed shapes (field names = keys of seed.json) ----
    static final class User { String id, login, password, name, branchId, departmentId, designation, imei; boolean active, permission, moApprover; }
    static final class Branch { String id, code, name, location; int distance; }
    static final class Department { String id, code, name; }
    static final class Job { String id, userId, text; }
    static final class Punch { String userId, first, last; int daysAgo; }
    static final class Plan {
        String id, empId, branchId, remark, createdBy, decidedBy;
        int fromOffset, toOffset, reportOffset, status;
        transient LocalDate from, to, reported;
    }
    static final class Slip { String empId; int yearsAgo, month; JsonObject figures; transient int year; }
    static final class Product { String id, nameEn, nameMm, originalPrice, salesPrice; int category; List<String> images; }
    static final class Seed {
        List<User> users; List<Branch> branches; List<Department> departments; List<Job> jobs;
        List<Punch> attendance; List<Plan> plans; List<Slip> payslips; List<Product> products;
    }
    /** A job report: one photo for one job description. */
    record Report(String userId, String jobId, LocalDateTime at, String filePath) { }
    record Route(String method, Function<Map<String, String>, JsonObject> handler) { }

    private final String baseUrl;
    private final Seed db;
    /** userId -> day -> {first, last} */
    private final Map<String, TreeMap<LocalDate, LocalTime[]>> attendance = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Path photoDir;
    private int photoSeq;

    private StubState(String baseUrl, Seed db, Path photoDir) {
        this.baseUrl = baseUrl;
        this.db = db;
        this.photoDir = photoDir;
        LocalDate today = LocalDate.now();
        for (Plan p : db.plans) {
            p.from = today.plusDays(p.fromOffset);
            p.to = today.plusDays(p.toOffset);
            p.reported = today.plusDays(p.reportOffset);
        }
        for (Slip s : db.payslips) s.year = today.getYear() - s.yearsAgo;
        for (Punch p : db.attendance) {
            attendance.computeIfAbsent(p.userId, k -> new TreeMap<>())
                    .put(today.minusDays(p.daysAgo), new LocalTime[]{LocalTime.parse(p.first), p.last == null ? null : LocalTime.parse(p.last)});
        }
        post("GetLogin", this::getLogin);
        post("UpdateIMEI", this::updateImei);
        get("GetPendingCount", this::getPendingCount);
        post("GetDataByBranchCode", this::getDataByBranchCode);
        post("UpdateBranchLocationData", this::updateBranchLocation);
        post("SaveAttendanceData", this::saveAttendance);
        post("GetEmployeeAttendancePerMonth", this::attendancePerMonth);
        get("GetBranchList", this::getBranchList);
        post("SaveMOPlanData", this::saveMoPlan);
        post("GetMOPendingList", this::getMoPendingList);
        post("UpdateMOPendingData", this::updateMoPending);
        post("GetMOPlanCalendar", this::getMoPlanCalendar);
        post("GetAllMOPlanList", this::getAllMoPlanList);
        post("ChangePassword", this::changePassword);
        post("GetJDList", this::getJdList);
        post("SaveJDWithPhoto", this::saveJdWithPhoto);
        post("GetJDHistoryList", this::getJdHistoryList);
        post("Get_Payslip", this::getPayslip);
        post("Get_Payslip_Detail", this::getPayslipDetail);
        get("get-first-category-bymain", this::getProducts);
    }

    static StubState load(String baseUrl) throws IOException {
        Seed seed;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside stubserver.StubServer");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        return new StubState(baseUrl, seed, Files.createTempDirectory("stubserver-photos-"));
    }

    Route route(String name) {
        return routes.get(name);
    }

    /** Bytes of an uploaded job photo, or null. */
    byte[] photo(String name) throws IOException {
        if (!SAFE_NAME.matcher(name).matches()) return null;
        Path file = photoDir.resolve(name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    void close() {
        try (Stream<Path> files = Files.list(photoDir)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.deleteIfExists(f);
            Files.deleteIfExists(photoDir);
        } catch (IOException ignored) {
            // temp files; nothing else to do
        }
    }

    private void post(String name, Function<Map<String, String>, JsonObject> h) { routes.put(name, new Route("POST", h)); }
    private void get(String name, Function<Map<String, String>, JsonObject> h) { routes.put(name, new Route("GET", h)); }

    // =========================================================== login / device / location

    private JsonObject getLogin(Map<String, String> p) {
        String login = arg(p, "UserName");
        User u = db.users.stream().filter(x -> x.login.equalsIgnoreCase(login)).findFirst().orElse(null);
        if (u == null || !u.password.equals(p.getOrDefault("Password", ""))) {
            return result(false, "Invalid user name or password!");
        }
        if (!u.active) return result(false, "This account is not active!");
        JsonObject info = new JsonObject();
        info.addProperty("UserID", u.id);
        info.addProperty("LoginName", u.login);
        info.addProperty("IMEI", u.imei);
        info.addProperty("IsActive", u.active);
        info.addProperty("IsPermission", u.permission);
        info.addProperty("UserName", u.name);
        info.addProperty("BranchName", branchName(u.branchId));
        info.addProperty("DepartmentName", departmentById(u.departmentId).name);
        info.addProperty("DesignationName", u.designation);
        info.addProperty("ServerDate", LocalDateTime.now().format(ISO));
        info.addProperty("IsMOApproved", u.moApprover);
        info.addProperty("PendingCount", String.valueOf(pendingCount()));
        JsonObject o = result(true, "Login Successful!");
        o.addProperty("date", LocalDateTime.now().format(ISO));
        o.add("UserInfo", info);
        return o;
    }

    private JsonObject updateImei(Map<String, String> p) {
        User u = userById(arg(p, "sUserID"));
        if (u == null) return result(false, "User not found!");
        String imei = arg(p, "sIMEI");
        if (imei.isEmpty()) return result(false, "Device ID is required!");
        u.imei = imei;
        return result(true, "Device registered successfully!");
    }

    private JsonObject getPendingCount(Map<String, String> p) {
        JsonObject o = result(true, "Success");
        o.addProperty("PendingCount", String.valueOf(pendingCount()));
        return o;
    }

    private JsonObject getDataByBranchCode(Map<String, String> p) {
        Branch b = branchByCode(arg(p, "sBranchCode"));
        if (b == null) return result(false, "Branch code not found!");
        JsonObject info = new JsonObject();
        info.addProperty("BranchCode", b.code);
        info.addProperty("BranchName", b.name);
        info.addProperty("Location", b.location == null ? "" : b.location);
        info.addProperty("Distance", b.distance);
        JsonObject o = result(true, "Success");
        o.add("UserInfo", info);
        return o;
    }

    private JsonObject updateBranchLocation(Map<String, String> p) {
        Branch b = branchByCode(arg(p, "sBranchCode"));
        if (b == null) return result(false, "Branch code not found!");
        String loc = arg(p, "sLocation").replace(" ", "");
        String[] parts = loc.split(",");
        try {
            if (parts.length != 2) throw new NumberFormatException();
            double lat = Double.parseDouble(parts[0]), lon = Double.parseDouble(parts[1]);
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            return result(false, "Invalid location!");
        }
        b.location = loc;
        return result(true, "Location of " + b.name + " saved successfully!");
    }

    private JsonObject saveAttendance(Map<String, String> p) {
        User u = userById(arg(p, "sUserID"));
        if (u == null) return result(false, "User not found!");
        Branch b = branchByCode(arg(p, "sBranchCode"));
        if (b == null) return result(false, "Branch code not found!");
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        // The first save of a day stores now as both first and last punch; each later save that
        // day moves only the last one.
        LocalTime[] day = attendance.computeIfAbsent(u.id, k -> new TreeMap<>())
                .computeIfAbsent(now.toLocalDate(), k -> new LocalTime[]{now.toLocalTime(), now.toLocalTime()});
        day[1] = now.toLocalTime();
        return result(true, "Attendance saved at " + b.name + " (" + now.toLocalTime().format(CLOCK) + ")");
    }

    private JsonObject attendancePerMonth(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        YearMonth ym = yearMonth(arg(p, "iYear"), arg(p, "iMonth"));
        JsonArray rows = new JsonArray();
        JsonObject o;
        if (u == null) {
            o = result(false, "User not found!");
        } else if (ym == null) {
            o = result(false, "Invalid year or month!");
        } else {
            for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                LocalTime[] t = punches(u.id, ym.atDay(d));
                JsonObject r = new JsonObject();
                r.addProperty("Day", d);
                r.addProperty("IsAttendance", t == null ? 0 : 1);
                r.addProperty("FirstTime", t == null ? null : t[0].format(CLOCK));
                r.addProperty("LastTime", t == null || t[1] == null ? null : t[1].format(CLOCK));
                rows.add(r);
            }
            o = result(true, "Success");
        }
        o.add("AttendanceDailyCalendar", rows);
        return o;
    }

    private JsonObject getBranchList(Map<String, String> p) {
        JsonObject o = result(true, "Success");
        o.add("BranchList", branchList());
        return o;
    }

    // =========================================================== MO plans

    private JsonObject saveMoPlan(Map<String, String> p) {
        JsonObject item;
        try {
            item = JsonParser.parseString(arg(p, "DataList")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return result(false, "Invalid MO plan data!");
        }
        User u = userById(str(item, "EmpID"));
        if (u == null) return result(false, "Employee not found!");
        Branch b = branchById(str(item, "BranchID"));
        if (b == null) return result(false, "Please select a valid branch!");
        LocalDate from = ymd(str(item, "FromDate"));
        LocalDate to = ymd(str(item, "Todate"));
        if (from == null || to == null) return result(false, "Invalid From Date or To Date!");
        if (from.isAfter(to)) return result(false, "From Date must not be later than To Date!");
        Plan plan = new Plan();
        // The new id is the highest numeric id plus one, for example ids 1, 2 and 7 give 8; an id
        // that is not an integer makes this throw, which the server answers with status 500.
        plan.id = String.valueOf(db.plans.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        plan.empId = u.id;
        plan.branchId = b.id;
        plan.from = from;
        plan.to = to;
        plan.remark = str(item, "Remark");
        String by = str(item, "CreatedBy");
        plan.createdBy = by.isEmpty() ? u.name : by;
        plan.decidedBy = "";
        plan.status = PENDING;
        plan.reported = LocalDate.now();
        db.plans.add(plan);
        return result(true, "MO plan saved successfully!");
    }

    private JsonObject getMoPendingList(Map<String, String> p) {
        String decider = arg(p, "sUserName");
        JsonObject o;
        JsonArray rows = new JsonArray();
        try {
            rows = planRows(p, decider);
            o = rows.isEmpty() ? result(false, decider.isEmpty() ? "No pending MO plan found!" : "No MO plan history found!")
                    : result(true, "Success");
        } catch (IllegalArgumentException e) {
            o = result(false, e.getMessage());
        }
        o.add("MOPendingList", rows);
        // The filter lists come only with the screen's first load (no dates), so that a rebuilt
        // spinner does not drop the filter chosen for a later Search.
        if (!arg(p, "sFrom").isEmpty() || !arg(p, "sTo").isEmpty()) return o;
        o.add("BranchList", branchList());
        JsonArray deps = new JsonArray();
        for (Department d : db.departments) {
            JsonObject r = new JsonObject();
            r.addProperty("ID", d.id);
            r.addProperty("DepartmentCode", d.code);
            r.addProperty("DepartmentName", d.name);
            deps.add(r);
        }
        o.add("DepartmentList", deps);
        return o;
    }

    private JsonObject updateMoPending(Map<String, String> p) {
        int status;
        try {
            status = Integer.parseInt(arg(p, "iStatus"));
        } catch (NumberFormatException e) {
            status = 0;
        }
        if (status != APPROVED && status != CANCELLED) return result(false, "Invalid status!");
        String id = arg(p, "sID");
        Plan plan = db.plans.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (plan == null) return result(false, "MO plan not found!");
        if (plan.status != PENDING) return result(false, "This MO plan is already " + statusText(plan.status) + "!");
        String decider = arg(p, "sUserName");
        if (decider.isEmpty()) return result(false, "Approver name is required!");
        plan.status = status;
        plan.decidedBy = decider;
        JsonArray rows;
        try {
            rows = planRows(p, "");
        } catch (IllegalArgumentException e) {
            rows = new JsonArray();
        }
        JsonObject o = result(true, status == APPROVED ? "MO plan approved successfully!" : "MO plan rejected successfully!");
        o.add("MOPendingList", rows);
        return o;
    }

    /** Plans matching the sFrom/sTo/sBranchID/sDepartmentID filters: pending ones, or those decided by decider. */
    private JsonArray planRows(Map<String, String> p, String decider) {
        String fromRaw = arg(p, "sFrom"), toRaw = arg(p, "sTo");
        LocalDate from = fromRaw.isEmpty() ? null : ymd(fromRaw);
        LocalDate to = toRaw.isEmpty() ? null : ymd(toRaw);
        if ((!fromRaw.isEmpty() && from == null) || (!toRaw.isEmpty() && to == null)) {
            throw new IllegalArgumentException("Invalid From Date or To Date!");
        }
        if (from != null && to != null && from.isAfter(to)) {
            throw new IllegalArgumentException("From Date must not be later than To Date!");
        }
        String branchId = arg(p, "sBranchID"), departmentId = arg(p, "sDepartmentID");
        JsonArray rows = new JsonArray();
        for (Plan plan : sortedPlans()) {
            // An empty decider lists pending plans; a non-empty one lists only approved or
            // cancelled plans decided by that exact name.
            boolean wanted = decider.isEmpty() ? plan.status == PENDING
                    : plan.status != PENDING && decider.equals(plan.decidedBy);
            User u = userById(plan.empId);
            if (!wanted || u == null) continue;
            // The two tests keep any plan whose range overlaps the filter: a plan from the 5th to
            // the 10th stays with a filter starting on the 8th.
            if (from != null && plan.to.isBefore(from)) continue;
            if (to != null && plan.from.isAfter(to)) continue;
            if (!branchId.isEmpty() && !branchId.equals(plan.branchId)) continue;
            if (!departmentId.isEmpty() && !departmentId.equals(u.departmentId)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("ID", plan.id);
            r.addProperty("BranchName", branchName(plan.branchId));
            r.addProperty("DepartmentName", departmentById(u.departmentId).name);
            r.addProperty("Name", u.name);
            r.addProperty("FromDate", plan.from.format(DMY));
            r.addProperty("ToDate", plan.to.format(DMY));
            r.addProperty("Status", statusText(plan.status));
            r.addProperty("Remark", plan.remark);
            r.addProperty("Date", plan.reported.format(DMY));
            rows.add(r);
        }
        return rows;
    }

    private JsonObject getMoPlanCalendar(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        YearMonth ym = yearMonth(arg(p, "iYear"), arg(p, "iMonth"));
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        if (u == null) {
            o.addProperty("message", "User not found!");
        } else if (ym == null) {
            o.addProperty("message", "Invalid year or month!");
        } else {
            o.addProperty("message", "Success");
            List<Plan> plans = sortedPlans();
            for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                LocalDate day = ym.atDay(d);
                // When several non-cancelled plans cover the same day, the one with the lowest id
                // names the branch.
                String branch = plans.stream()
                        .filter(x -> x.empId.equals(u.id) && x.status != CANCELLED
                                && !day.isBefore(x.from) && !day.isAfter(x.to))
                        .map(x -> branchName(x.branchId)).findFirst().orElse("");
                LocalTime[] t = punches(u.id, day);
                JsonObject r = new JsonObject();
                r.addProperty("Day", d);
                r.addProperty("Branch", branch);
                r.addProperty("attend", t != null);
                r.addProperty("FirstTime", t == null ? null : t[0].format(CLOCK));
                r.addProperty("LastTime", t == null || t[1] == null ? null : t[1].format(CLOCK));
                rows.add(r);
            }
        }
        o.addProperty("date", LocalDateTime.now().format(ISO));
        o.add("MOCalendar", rows);
        return o;
    }

    private JsonObject getAllMoPlanList(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        YearMonth ym = yearMonth(arg(p, "iYear"), arg(p, "iMonth"));
        if (u == null) return withList(result(false, "User not found!"), "MOCalendar");
        if (ym == null) return withList(result(false, "Invalid year or month!"), "MOCalendar");
        JsonArray rows = new JsonArray();
        db.plans.stream()
                .filter(x -> x.empId.equals(u.id) && !x.from.isAfter(ym.atEndOfMonth()) && !x.to.isBefore(ym.atDay(1)))
                .sorted(Comparator.comparing((Plan x) -> x.from).thenComparing(x -> Integer.parseInt(x.id)))
                .forEach(x -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("Branch", branchName(x.branchId));
                    r.addProperty("From", x.from.format(DMY));
                    r.addProperty("To", x.to.format(DMY));
                    r.addProperty("Status", statusText(x.status));
                    r.addProperty("Remark", x.remark);
                    r.addProperty("Date", x.reported.format(DMY));
                    rows.add(r);
                });
        JsonObject o = rows.isEmpty() ? result(false, "No MO plan in this month!") : result(true, "Success");
        o.add("MOCalendar", rows);
        return o;
    }

    // =========================================================== password / jobs

    private JsonObject changePassword(Map<String, String> p) {
        User u = userById(arg(p, "UserName"));
        if (u == null) return result(false, "User not found!");
        if (!u.password.equals(p.getOrDefault("CurrentPassword", ""))) return result(false, "Current password is incorrect!");
        String fresh = p.getOrDefault("NewPassword", "");
        if (fresh.isBlank()) return result(false, "New password is required!");
        u.password = fresh;
        return result(true, "Password changed successfully!");
    }

    private JsonObject getJdList(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        if (u == null) return jdAnswer(false, "User not found!", new JsonArray());
        LocalDate today = LocalDate.now();
        String now = LocalDateTime.now().format(ISO);
        JsonArray rows = new JsonArray();
        for (Job j : db.jobs) {
            if (!j.userId.equals(u.id)) continue;
            Report done = reports.stream()
                    .filter(r -> r.userId.equals(u.id) && r.jobId.equals(j.id) && r.at.toLocalDate().equals(today))
                    .reduce((a, b) -> b).orElse(null);
            rows.add(jdRow(u, j, done != null, done == null ? null : done.filePath, done == null ? now : done.at.format(ISO)));
        }
        return rows.isEmpty() ? jdAnswer(false, "No Job Description List", rows) : jdAnswer(true, "Success", rows);
    }

    private JsonObject saveJdWithPhoto(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        if (u == null) return result(false, "User not found!");
        String jdId = arg(p, "JDID");
        Job job = db.jobs.stream().filter(j -> j.id.equals(jdId) && j.userId.equals(u.id)).findFirst().orElse(null);
        if (job == null) return result(false, "Job description not found!");
        // '+' sent unencoded arrives as ' '; line breaks of the MIME form are dropped
        String b64 = p.getOrDefault("Photo", "").replace(' ', '+').replaceAll("[\\r\\n\\t]", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return result(false, "Invalid photo data!");
        }
        if (bytes.length == 0) return result(false, "Photo is required!");
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        // The counter keeps names unique when one user reports the same job twice within a second.
        String name = u.id + "_" + job.id + "_" + now.format(STAMP) + "_" + (++photoSeq) + ".jpg";
        try {
            Files.write(photoDir.resolve(name), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reports.add(new Report(u.id, job.id, now, "Photos/" + name));
        return result(true, "Job report saved successfully!");
    }

    private JsonObject getJdHistoryList(Map<String, String> p) {
        User u = userById(arg(p, "UserID"));
        if (u == null) return jdAnswer(false, "User not found!", new JsonArray());
        LocalDate day = ymd(arg(p, "Date"));
        if (day == null) return jdAnswer(false, "Invalid date!", new JsonArray());
        JsonArray rows = new JsonArray();
        for (Report r : reports) {
            if (!r.userId.equals(u.id) || !r.at.toLocalDate().equals(day)) continue;
            Job job = db.jobs.stream().filter(j -> j.id.equals(r.jobId)).findFirst().orElseThrow();
            rows.add(jdRow(u, job, true, r.filePath, r.at.format(ISO)));
        }
        return rows.isEmpty() ? jdAnswer(false, "No job report on " + day.format(DMY), rows) : jdAnswer(true, "Success", rows);
    }

    private static JsonObject jdRow(User u, Job j, boolean finished, String filePath, String serverDate) {
        JsonObject r = new JsonObject();
        r.addProperty("UserID", u.id);
        r.addProperty("Name", u.name);
        r.addProperty("JDID", j.id);
        r.addProperty("JobDescription", j.text);
        r.addProperty("IsFinished", finished);
        r.addProperty("FilePath", filePath);
        r.addProperty("ServerDate", serverDate);
        return r;
    }

    private static JsonObject jdAnswer(boolean ok, String message, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("result", ok);
        o.addProperty("message", message);
        o.addProperty("date", LocalDateTime.now().format(ISO));
        o.add("JDList", rows);
        return o;
    }

    // =========================================================== pay slips

    private JsonObject getPayslip(Map<String, String> p) {
        User u = userById(arg(p, "EmpID"));
        Integer year = year(arg(p, "iYear"));
        JsonArray rows = new JsonArray();
        if (u != null && year != null) {
            db.payslips.stream().filter(s -> s.empId.equals(u.id) && s.year == year)
                    .sorted(Comparator.comparingInt(s -> s.month))
                    .forEach(s -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("PayMonth", s.month);
                        r.addProperty("PayYear", s.year);
                        r.addProperty("NetAmount", netAmount(s));
                        r.addProperty("EmpID", u.id);
                        r.addProperty("Name", u.name);
                        r.addProperty("PayStartDate", YearMonth.of(s.year, s.month).atDay(1).atStartOfDay().format(ISO));
                        r.addProperty("PayEndDate", YearMonth.of(s.year, s.month).atEndOfMonth().atStartOfDay().format(ISO));
                        rows.add(r);
                    });
        }
        JsonObject o = u == null ? result(false, "Employee not found!")
                : year == null ? result(false, "Invalid year!")
                : rows.isEmpty() ? result(false, "No pay slip for " + year + "!") : result(true, "Success");
        o.add("PayslipData", rows);
        return o;
    }

    private JsonObject getPayslipDetail(Map<String, String> p) {
        User u = userById(arg(p, "EmpID"));
        if (u == null) return result(false, "Employee not found!");
        YearMonth ym = yearMonth(arg(p, "iYear"), arg(p, "iMonth"));
        if (ym == null) return result(false, "Invalid year or month!");
        Slip s = db.payslips.stream()
                .filter(x -> x.empId.equals(u.id) && x.year == ym.getYear() && x.month == ym.getMonthValue())
                .findFirst().orElse(null);
        if (s == null) return result(false, "No pay slip for " + ym.getMonthValue() + "/" + ym.getYear() + "!");
        JsonObject d = s.figures.deepCopy();
        d.addProperty("EmpID", u.id);
        d.addProperty("Name", u.name);
        d.addProperty("Department", departmentById(u.departmentId).name);
        d.addProperty("Designation", u.designation);
        d.addProperty("BranchName", branchName(u.branchId));
        d.addProperty("PayMonth", s.month);
        d.addProperty("PayYear", s.year);
        d.addProperty("PayStartDate", ym.atDay(1).atStartOfDay().format(ISO));
        d.addProperty("PayEndDate", ym.atEndOfMonth().atStartOfDay().format(ISO));
        d.addProperty("NetAmount", netAmount(s));
        JsonObject o = result(true, "Success");
        o.add("PayslipData", d);
        return o;
    }

    private static double netAmount(Slip s) {
        double net = 0;
        for (String k : EARNINGS) net += figure(s.figures, k);
        for (String k : DEDUCTIONS) net -= figure(s.figures, k);
        // Rounds to two decimals: 1234.567 becomes 123456.7, then 123457, then 1234.57.
        return Math.round(net * 100) / 100.0;
    }

    private static double figure(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    // =========================================================== products

    private JsonObject getProducts(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        Integer category = integer(arg(p, "id")), page = integer(arg(p, "page"));
        List<Product> inCategory = category == null ? List.of()
                : db.products.stream().filter(x -> x.category == category).toList();
        String message;
        if (page == null || page < 1) {
            message = "Invalid page!";
        } else if (inCategory.isEmpty()) {
            message = "No products in this category!";
        } else if ((long) (page - 1) * PAGE_SIZE >= inCategory.size()) {
            message = "No more products";
        } else {
            message = "Success";
            for (Product x : inCategory.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, inCategory.size()))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", x.id);
                r.addProperty("name_en", x.nameEn);
                r.addProperty("name_mm", x.nameMm);
                r.addProperty("original_price", x.originalPrice);
                r.addProperty("sales_price", x.salesPrice);
                JsonArray images = new JsonArray();
                for (String img : x.images) images.add(baseUrl + "images/" + img);
                r.add("images", images);
                rows.add(r);
            }
        }
        o.addProperty("message", message);
        o.addProperty("date", LocalDateTime.now().format(ISO));
        o.add("products", rows);
        return o;
    }

    // =========================================================== helpers

    static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject withList(JsonObject o, String key) {
        o.add(key, new JsonArray());
        return o;
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static LocalDate ymd(String s) {
        try {
            return s.length() == 8 ? LocalDate.parse(s, YMD) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Integer integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer year(String s) {
        Integer y = integer(s);
        return y != null && y >= 1 && y <= 9999 ? y : null;
    }

    /** Month may come as "3" or "03". */
    private static YearMonth yearMonth(String year, String month) {
        Integer y = year(year), m = integer(month);
        return y == null || m == null || m < 1 || m > 12 ? null : YearMonth.of(y, m);
    }

    private static String statusText(int status) {
        return status == APPROVED ? "Approved" : status == CANCELLED ? "Cancel" : "Pending";
    }

    private long pendingCount() {
        return db.plans.stream().filter(x -> x.status == PENDING).count();
    }

    private List<Plan> sortedPlans() {
        return db.plans.stream().sorted(Comparator.comparingInt(x -> Integer.parseInt(x.id))).toList();
    }

    private LocalTime[] punches(String userId, LocalDate day) {
        TreeMap<LocalDate, LocalTime[]> m = attendance.get(userId);
        return m == null ? null : m.get(day);
    }

    private JsonArray branchList() {
        JsonArray list = new JsonArray();
        for (Branch b : db.branches) {
            JsonObject r = new JsonObject();
            r.addProperty("ID", b.id);
            r.addProperty("BranchCode", b.code);
            r.addProperty("BranchName", b.name);
            list.add(r);
        }
        return list;
    }

    private User userById(String id) {
        return db.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    private Branch branchById(String id) {
        return db.branches.stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
    }

    private String branchName(String id) {
        Branch b = branchById(id);
        return b == null ? "" : b.name;
    }

    private Branch branchByCode(String code) {
        return db.branches.stream().filter(b -> b.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private Department departmentById(String id) {
        // An unknown id gives an empty Department, so callers read a null name instead of failing.
        return db.departments.stream().filter(d -> d.id.equals(id)).findFirst().orElse(new Department());
    }
}
