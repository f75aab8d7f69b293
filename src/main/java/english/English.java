package english;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.MainMenu;
import unnamed.TestResults;

// The MIDlet: builds the menu once and listens to the commands of every screen
public class English extends MIDlet implements CommandListener {
    public static final int SCREEN_MENU = 0;
    public static final int SCREEN_QUIZ = 1;
    public static final int SCREEN_RESULT = 2;
    public static final int SCREEN_ABOUT = 3;

    // Screen shown now, one of SCREEN_*
    public int currentScreen = SCREEN_MENU;

    // Screens by SCREEN_* index; showAbout fills the SCREEN_ABOUT one, and commandAction shows it
    public Form[] screens = new Form[4];

    public Display display;
    public MainMenu mainMenu;
    public Image menuIcon;
    // The last alert shown
    public Alert alert;

    public Command exitCommand = new Command("Выход", Command.EXIT, 1);
    public Command backCommand = new Command("Назад", Command.BACK, 1);
    public Command selectCommand = new Command("Выбрать", Command.OK, 1);

    // Result of the last finished test
    public TestResults testResults = new TestResults();

    // Settings, from the attributes of the suite
    public String siteUrl;
    public String productId;
    public boolean showSiteLinks;

    protected void startApp() {
        // Resumed after pauseApp: the menu is already there
        if (mainMenu != null)
            return;
        display = Display.getDisplay(this);
        siteUrl = getAppProperty("Site-URL");
        productId = getAppProperty("Product-ID");
        showSiteLinks = "true".equals(getAppProperty("Show-Site-Links"));
        try {
            menuIcon = Image.createImage("/icon.png");
        } catch (IOException e) {
            // menuIcon stays null: the lists show their texts alone
        }
        mainMenu = new MainMenu(this);
        List menu = mainMenu.showMenu(true);
        // An alert raised while the menu was built is shown first
        if (alert != null)
            display.setCurrent(alert, menu);
        else
            display.setCurrent(menu);
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            destroyApp(true);
            notifyDestroyed();
        } else if (c == backCommand) {
            display.setCurrent(mainMenu.showMenu(false));
        } else if (d instanceof List) {
            // selectCommand or the implicit list's own select
            List next = mainMenu.showMenu(true);
            if (next != null)
                display.setCurrent(next);
            else if (currentScreen == SCREEN_ABOUT)
                display.setCurrent(screens[SCREEN_ABOUT]);
        } else {
            // The only other screen with selectCommand is a test question
            mainMenu.getCurrentQuiz().next();
        }
    }

    // Show an alert for the given time in milliseconds
    public void ShowAlert(String text, int time) {
        alert = new Alert(null, text, null, AlertType.ERROR);
        alert.setTimeout(time);
        display.setCurrent(alert);
    }

    // Show a text with a back command
    public void showTextScreen(String title, String text) {
        Form form = new Form(title);
        form.append(text);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    // Hand the URL to the phone; true when the MIDlet must exit first
    public boolean openUrl(String url) {
        try {
            if (platformRequest(url))
                return true;
        } catch (ConnectionNotFoundException e) {
            // The phone cannot open it: the address is shown below all the same
        }
        showTextScreen("Ссылка", url);
        return false;
    }
}
