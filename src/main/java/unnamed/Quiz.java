package unnamed;

import english.English;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

// A test: its intro, then its questions one at a time, then the score and the level
public final class Quiz {
    public English english;
    public String title;
    public String intro;
    public Vector questions = new Vector();

    // Levels with the least score for each, in rising order
    public Vector levelNames = new Vector();
    public Vector levelScores = new Vector();

    // Index of the question shown, -1 on the intro
    public int current;
    public int score;

    // Answers of the question shown
    public ChoiceGroup choices;

    public Quiz(English _english, String _title, String _intro) {
        english = _english;
        title = _title;
        intro = _intro;
    }

    public final void addQuestion(Question question) {
        questions.addElement(question);
    }

    public final void addLevel(String name, int minScore) {
        levelNames.addElement(name);
        levelScores.addElement(new Integer(minScore));
    }

    // The highest level whose least score is not above the given score
    public final String getLevel(int _score) {
        String result = null;
        for (int i = 0; i < levelNames.size(); i++) {
            if (((Integer) levelScores.elementAt(i)).intValue() <= _score)
                result = (String) levelNames.elementAt(i);
        }
        return result;
    }

    // Show the intro
    public final void start() {
        current = -1;
        score = 0;
        show(title, intro, null);
    }

    // Count the answer to the question shown, then show the next question or the result
    public final void next() {
        if (current >= 0) {
            Question q = (Question) questions.elementAt(current);
            if (choices.getSelectedIndex() == q.rightAnswer)
                score++;
        }
        current++;
        if (current < questions.size()) {
            Question q = (Question) questions.elementAt(current);
            show(q.title, q.getText(), q);
            return;
        }
        english.testResults.score = score;
        english.testResults.total = questions.size();
        english.testResults.level = getLevel(score);
        english.showTextScreen(title, english.testResults.getSummary());
    }

    // A screen of the test: a text, and the answers when a question is given
    private void show(String _title, String text, Question question) {
        Form form = new Form(_title);
        form.append(text);
        if (question != null) {
            choices = new ChoiceGroup(null, Choice.EXCLUSIVE);
            for (int i = 0; i < question.answers.size(); i++)
                choices.append((String) question.answers.elementAt(i), null);
            form.append(choices);
        }
        form.addCommand(english.backCommand);
        form.addCommand(english.selectCommand);
        form.setCommandListener(english);
        english.display.setCurrent(form);
    }
}
