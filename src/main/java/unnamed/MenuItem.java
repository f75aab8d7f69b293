package unnamed;

// One menu item: its path id (4 bits per menu level) and its text
public final class MenuItem {
    public int id;
    public String text;

    public final void set(int _id, String _text) {
        id = _id;
        text = _text;
    }
}
