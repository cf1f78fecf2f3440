/*
 * Stand-in for the app's API server (not the real one): the in-memory state, seeded from seed.json,
 * and the reply of each endpoint, computed from that state and the request.
 */
package apistandin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ApiStore {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private static final String[] LOGIN_KEYS = {"student_id", "student_name", "student_email", "student_father",
            "student_mother", "student_phone", "student_dob", "user_name", "student_address", "center_id"};

    private static final String[] PROFILE_KEYS = {"student_name", "student_email", "student_father",
            "student_mother", "student_phone", "student_dob", "user_name", "student_address", "password"};

    private final JSONArray students;
    private final JSONArray centers;
    private final JSONArray categories;
    private final JSONArray notices;
    private final JSONArray exams;
    private final List<JSONObject> attempts = new ArrayList<>();

    ApiStore(JSONObject seed) throws JSONException {
        students = seed.getJSONArray("students");
        centers = seed.getJSONArray("centers");
        categories = seed.getJSONArray("categories");
        notices = seed.getJSONArray("notices");
        exams = seed.getJSONArray("exams");
        JSONArray seeded = seed.optJSONArray("attempts");
        for (int i = 0; seeded != null && i < seeded.length(); i++) {
            attempts.add(seeded.getJSONObject(i));
        }
    }

    /** Answers one request; the path is matched case-insensitively. Returns null for an unknown path. */
    synchronized JSONObject handle(String path, Map<String, String> query, String body) throws JSONException {
        switch (path.toLowerCase(Locale.ROOT)) {
            case "/api/login": return login(query);
            case "/api/getallnotice": return notices(query);
            case "/api/getnoticebyid": return notice(query);
            case "/api/getallcategories": return categories();
            case "/api/getsubcategories": return subCategories(query);
            case "/api/getexams": return exams(query);
            case "/api/getexamdetails": return examDetails(query);
            case "/api/postexamdetails": return postExam(new JSONObject(body));
            case "/api/getmaintesthistory": return history(query);
            case "/api/getmaintestresult": return result(query);
            case "/api/getprofile": return profile(query);
            case "/api/postprofile": return postProfile(new JSONObject(body));
            default: return null;
        }
    }

    synchronized JSONObject student(String studentId) {
        return find(students, "student_id", studentId);
    }

    static JSONObject reply(String status, String message) {
        return new JSONObject(Map.of("status", status, "message", message));
    }

    private static JSONObject success(String message, Object data) throws JSONException {
        return reply("success", message).put("data", data);
    }

    private static JSONObject failure(String message) {
        return reply("failure", message);
    }

    private JSONObject login(Map<String, String> q) throws JSONException {
        String user = q.getOrDefault("userName", "");
        String password = q.getOrDefault("password", "");
        for (int i = 0; i < students.length(); i++) {
            JSONObject s = students.getJSONObject(i);
            boolean userMatches = user.equals(s.optString("student_email")) || user.equals(s.optString("user_name"));
            if (!user.isEmpty() && userMatches && password.equals(s.optString("password"))) {
                return success("Login successful", copy(s, LOGIN_KEYS));
            }
        }
        return failure("Invalid email or password");
    }

    private JSONObject notices(Map<String, String> q) throws JSONException {
        String type = q.getOrDefault("noticeType", "");
        JSONArray data = new JSONArray();
        for (int i = 0; i < notices.length(); i++) {
            JSONObject n = notices.getJSONObject(i);
            if (type.equals(n.optString("notice_type"))) {
                data.put(copy(n, "n_id", "notice_subject", "notice"));
            }
        }
        return data.length() == 0 ? failure("No record found") : success("Notices found", data);
    }

    private JSONObject notice(Map<String, String> q) throws JSONException {
        JSONObject n = find(notices, "n_id", q.get("id"));
        if (n == null) {
            return failure("No record found");
        }
        return success("Notice found", new JSONObject()
                .put("noitce", n.optString("notice"))
                .put("notice_file", n.optString("notice_file")));
    }

    private JSONObject categories() throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            data.put(copy(categories.getJSONObject(i), "c_id", "category_name", "category_status"));
        }
        return success("Categories found", data);
    }

    private JSONObject subCategories(Map<String, String> q) throws JSONException {
        JSONObject category = find(categories, "c_id", q.get("categoryId"));
        if (category == null) {
            return failure("No record found");
        }
        JSONArray subs = category.getJSONArray("subcategories");
        JSONArray data = new JSONArray();
        for (int i = 0; i < subs.length(); i++) {
            data.put(copy(subs.getJSONObject(i), "s_c_id", "subcategory_name", "subcategory_status", "IsSectionFixed"));
        }
        return success("Subcategories found", data);
    }

    private JSONObject exams(Map<String, String> q) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < exams.length(); i++) {
            JSONObject e = exams.getJSONObject(i);
            if (e.optString("category_id").equals(q.get("categoryId"))
                    && e.optString("subcategory_id").equals(q.get("subCategoryId"))) {
                data.put(copy(e, "e_id", "exam_name", "terms_condition"));
            }
        }
        return data.length() == 0 ? failure("No exam found") : success("Exams found", data);
    }

    private JSONObject examDetails(Map<String, String> q) throws JSONException {
        JSONObject exam = find(exams, "e_id", q.get("examid"));
        if (exam == null) {
            return failure("Exam not found");
        }
        JSONArray subjectData = new JSONArray();
        JSONArray subjects = exam.getJSONArray("subjects");
        int index = 1;
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            JSONArray questions = subject.getJSONArray("questions");
            JSONArray out = new JSONArray();
            for (int j = 0; j < questions.length(); j++) {
                JSONObject question = questions.getJSONObject(j);
                out.put(copy(question, "question", "paragraph_text", "option_a", "option_b", "option_c",
                        "option_d", "option_e")
                        .put("q_id", question.getInt("q_id"))
                        .put("index", index++));
            }
            subjectData.put(copy(subject, "s_id", "subject_name").put("Questions", out));
        }
        return success("Exam found", copy(exam, "exam_name", "exam_duration", "negative_marks")
                .put("SubjectData", subjectData));
    }

    private JSONObject postExam(JSONObject body) throws JSONException {
        JSONObject exam = find(exams, "e_id", body.optString("e_id"));
        if (exam == null) {
            return failure("Exam not found");
        }
        JSONArray answers = body.optJSONArray("QuestionsAnswers");
        if (answers == null) {
            answers = new JSONArray();
        }
        String date = LocalDate.now().format(DATE);
        attempts.add(new JSONObject()
                .put("student_id", body.optString("s_id"))
                .put("e_id", exam.optString("e_id"))
                .put("exam_date", date)
                .put("answers", answers));
        return success("Exam submitted", score(exam, answers, date));
    }

    private JSONObject history(Map<String, String> q) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject attempt : attemptsOf(q.getOrDefault("studentId", ""))) {
            JSONObject exam = find(exams, "e_id", attempt.optString("e_id"));
            JSONObject category = find(categories, "c_id", exam.optString("category_id"));
            JSONObject sub = find(category.getJSONArray("subcategories"), "s_c_id", exam.optString("subcategory_id"));
            data.put(new JSONObject()
                    .put("e_id", exam.optString("e_id"))
                    .put("exam_name", exam.optString("exam_name"))
                    .put("category_name", category.optString("category_name"))
                    .put("subcategory_name", sub == null ? "" : sub.optString("subcategory_name"))
                    .put("exam_date", attempt.optString("exam_date")));
        }
        return success("History found", data);
    }

    private JSONObject result(Map<String, String> q) throws JSONException {
        String examId = q.getOrDefault("examId", "");
        for (JSONObject attempt : attemptsOf(q.getOrDefault("studentId", ""))) {
            if (examId.equals(attempt.optString("e_id"))) {
                JSONObject exam = find(exams, "e_id", examId);
                return success("Result found", score(exam, attempt.getJSONArray("answers"), attempt.optString("exam_date")));
            }
        }
        return failure("No result found");
    }

    private JSONObject profile(Map<String, String> q) throws JSONException {
        JSONObject s = find(students, "student_id", q.get("student_id"));
        if (s == null) {
            return failure("Student not found");
        }
        JSONObject category = find(categories, "c_id", s.optString("category_id"));
        JSONObject center = find(centers, "center_id", s.optString("center_id"));
        return success("Profile found", copy(s, PROFILE_KEYS)
                .put("category_name", category == null ? "" : category.optString("category_name"))
                .put("centername", center == null ? "" : center.optString("centername"))
                .put("centeraddress", center == null ? "" : center.optString("centeraddress")));
    }

    private JSONObject postProfile(JSONObject body) throws JSONException {
        JSONObject s = find(students, "student_id", body.optString("student_id"));
        if (s == null) {
            return failure("Student not found");
        }
        for (String key : PROFILE_KEYS) {
            String value = body.optString(key);
            boolean keepOld = (key.equals("user_name") || key.equals("password")) && value.isEmpty();
            if (body.has(key) && !keepOld) {
                s.put(key, value);
            }
        }
        return reply("success", "Profile updated");
    }

    /** Scores the given answers against the exam's answer key, in the shape of the exam result reply. */
    private static JSONObject score(JSONObject exam, JSONArray answers, String date) throws JSONException {
        BigDecimal negative = decimal(exam.optString("negative_marks"));
        Map<String, JSONObject> questions = new HashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray subjects = exam.getJSONArray("subjects");
        for (int i = 0; i < subjects.length(); i++) {
            JSONArray list = subjects.getJSONObject(i).getJSONArray("questions");
            for (int j = 0; j < list.length(); j++) {
                JSONObject question = list.getJSONObject(j);
                questions.put(question.optString("q_id"), question);
                total = total.add(marks(exam, question));
            }
        }
        BigDecimal userScore = BigDecimal.ZERO;
        JSONArray results = new JSONArray();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            JSONObject question = questions.get(answer.optString("question_id"));
            String given = answer.optString("answer").trim().toUpperCase(Locale.ROOT);
            String correct = question == null ? "" : question.optString("answer");
            boolean right = !given.isEmpty() && given.equals(correct);
            BigDecimal earned = BigDecimal.ZERO;
            if (right) {
                earned = marks(exam, question);
            } else if (question != null && !given.isEmpty()) {
                earned = negative.negate();
            }
            userScore = userScore.add(earned);
            results.put(new JSONObject()
                    .put("question", question == null ? "" : question.optString("question"))
                    .put("marks", plain(earned))
                    .put("ans", given)
                    .put("correct_ans", correct)
                    .put("pass_or_fail", right ? "Pass" : "Fail"));
        }
        BigDecimal passing = decimal(exam.optString("passing_score"));
        JSONObject status = new JSONObject()
                .put("user_score", plain(userScore))
                .put("passing_score", plain(passing))
                .put("total_score", plain(total))
                .put("total_question", String.valueOf(questions.size()))
                .put("pass_or_fail", userScore.compareTo(passing) >= 0 ? "Pass" : "Fail")
                .put("negative_mark", plain(negative))
                .put("exam_date", date);
        return new JSONObject().put("ExamStatus", status).put("AnswerResults", results);
    }

    private static BigDecimal marks(JSONObject exam, JSONObject question) {
        String own = question.optString("marks");
        return decimal(own.isEmpty() ? exam.optString("marks_per_question") : own);
    }

    /** The student's attempts, newest date first; attempts of the same date newest stored first. */
    private List<JSONObject> attemptsOf(String studentId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = attempts.size() - 1; i >= 0; i--) {
            if (studentId.equals(attempts.get(i).optString("student_id"))) {
                list.add(attempts.get(i));
            }
        }
        list.sort(Comparator.comparing((JSONObject a) -> LocalDate.parse(a.optString("exam_date"), DATE)).reversed());
        return list;
    }

    private static BigDecimal decimal(String text) {
        return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static JSONObject copy(JSONObject source, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, source.optString(key));
        }
        return out;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }
}
