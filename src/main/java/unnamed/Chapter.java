/*
 * Keeps a chapter's id, text and quizzes in the order they were added; getQuiz reads one back by
 * that position and throws for an index outside it.
 */
package unnamed;

import english.English;

import java.util.Vector;

// A chapter of the course and its quizzes
public final class Chapter {
    public English english;
    public int id;
    public String text;
    public Vector quizzes = new Vector();

    public Chapter(English _english, int _id, String _text) {
        english = _english;
        id = _id;
        text = _text;
    }

    public final void addQuiz(Quiz quiz) {
        quizzes.addElement(quiz);
    }

    public final Quiz getQuiz(int index) {
        return (Quiz) quizzes.elementAt(index);
    }
}
