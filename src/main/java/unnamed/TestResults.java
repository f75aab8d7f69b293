package unnamed;

// Result of the last finished test
public final class TestResults {
    // Right answers, and the number of questions; total is 0 until a test is finished
    public int score;
    public int total;
    public String level;

    public final String getSummary() {
        if (total == 0)
            return "Вы ещё не прошли тест.";
        return "Правильных ответов: " + score + " из " + total + "\nВаш уровень: " + level;
    }
}
