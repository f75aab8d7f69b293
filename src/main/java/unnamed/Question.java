package unnamed;

import english.English;

import java.util.Vector;

// A question of a quiz: a sentence with a blank marked <a>______</a>, and its answers
public final class Question {
    public English english;
    public String text;
    public String title;
    public Vector answers = new Vector();

    // Index of the right answer
    public int rightAnswer;

    // The last argument is 1 for every question of the built-in quiz; it is not used
    public Question(English _english, String _text, String _title, int kind) {
        english = _english;
        text = _text;
        title = _title;
    }

    // The first argument is 0 for every answer of the built-in quiz; it is not used. right is 1 for the right answer
    public final void addAnswer(int kind, String answer, int right) {
        if (right == 1)
            rightAnswer = answers.size();
        answers.addElement(answer);
    }

    // The sentence to show: the blank in brackets, which stay visible where a screen's font cuts off the underscores
    public final String getText() {
        int start = text.indexOf("<a>");
        int end = text.indexOf("</a>");
        if (start < 0 || end < start)
            return text;
        return text.substring(0, start) + "[" + text.substring(start + 3, end) + "]" + text.substring(end + 4);
    }
}
