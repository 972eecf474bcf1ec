/*
 * Runs each file-dialog program's main on its own thread, finds the file chooser it shows by
 * polling the open windows, answers that chooser on the event dispatch thread, and then compares
 * what was printed. setUp points System.out at an in-memory buffer before each test, and tearDown
 * restores the saved stream, so the asserted text is only what the test's programs printed. One
 * kind of test approves files or a folder and expects their absolute paths. The other cancels and
 * expects no output at all.
 */
package jalrora;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Each dialog through its main on a thread of its own, under a display (xvfb-run in CI) */
public class DialogsTest {
    @Rule
    public TemporaryFolder mObjTemp = new TemporaryFolder();
    /**
     * Collects everything printed while a test runs. It is never cleared during a test, so output
     * from every call within that test adds up.
     */
    private final ByteArrayOutputStream mObjOut = new ByteArrayOutputStream();
    private final PrintStream mObjStdout = System.out;

    @Before
    public void setUp() {
        // Autoflush is on, so each printed line reaches the buffer before the assertion reads it.
        System.setOut(new PrintStream(mObjOut, true));
    }

    @After
    public void tearDown() {
        System.setOut(mObjStdout);
    }

    /* Starts the dialog, lets iObjAnswer answer its showing file chooser, and returns what was printed */
    private String answer(Runnable iObjMain, Consumer<JFileChooser> iObjAnswer) throws Exception {
        // main runs off the test thread, which leaves the test thread free to look for the chooser
        // and answer it.
        Thread lObjThread = new Thread(iObjMain);
        lObjThread.start();
        JFileChooser lObjChooser = findChooser();
        // invokeAndWait runs the answer on the event dispatch thread and returns only once it has
        // finished.
        SwingUtilities.invokeAndWait(() -> iObjAnswer.accept(lObjChooser));
        // Waits at most ten seconds. If main is still running after that, the output read below
        // may be incomplete and the assertion fails instead of the test hanging.
        lObjThread.join(10000);
        return mObjOut.toString();
    }

    private static JFileChooser findChooser() throws InterruptedException {
        // Tries 200 times with a 100 ms pause between tries, about twenty seconds, before giving
        // up.
        for (int i = 0; i < 200; i++) {
            for (Window lObjWindow : Window.getWindows()) {
                if (lObjWindow.isShowing() && lObjWindow instanceof JDialog) {
                    // Only direct children of the dialog's content pane are checked.
                    for (Component lObjComponent : ((JDialog) lObjWindow).getContentPane().getComponents()) {
                        if (lObjComponent instanceof JFileChooser) {
                            return (JFileChooser) lObjComponent;
                        }
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No file chooser showed");
    }

    private void assertPrintsChosenFiles(Runnable iObjMain, String iStrFirst, String iStrSecond) throws Exception {
        // The files are real, so the chooser approves existing paths.
        File[] lArrObjFiles = {mObjTemp.newFile(iStrFirst), mObjTemp.newFile(iStrSecond)};
        String lStrOut = answer(iObjMain, lObjChooser -> {
            lObjChooser.setSelectedFiles(lArrObjFiles);
            lObjChooser.approveSelection();
        });
        // Expects each absolute path on its own line, in selection order, and nothing else; two
        // files give first path, separator, second path, separator.
        assertEquals(lArrObjFiles[0].getAbsolutePath() + System.lineSeparator() + lArrObjFiles[1].getAbsolutePath() + System.lineSeparator(), lStrOut);
    }

    @Test
    public void jalroRaPrintsTheChosenImages() throws Exception {
        assertPrintsChosenFiles(() -> JalroRa.main(new String[0]), "a.jpg", "b.png");
    }

    @Test
    public void jalroRaGeneralPrintsTheChosenFiles() throws Exception {
        assertPrintsChosenFiles(() -> JalroRaGeneral.main(new String[0]), "a.pdf", "b.txt");
    }

    @Test
    public void browseFrontendDirPrintsTheChosenFolder() throws Exception {
        File lObjFolder = mObjTemp.newFolder("react-app");
        String lStrOut = answer(() -> BrowseFrontendDir.main(new String[0]), lObjChooser -> {
            lObjChooser.setSelectedFile(lObjFolder);
            lObjChooser.approveSelection();
        });
        assertEquals(lObjFolder.getAbsolutePath() + System.lineSeparator(), lStrOut);
    }

    private void assertPrintsNothingWhenCancelled(Runnable iObjMain, File iObjHighlighted) throws Exception {
        assertEquals("", answer(iObjMain, lObjChooser -> {
            // A file is highlighted before cancelling, so empty output shows the cancel was
            // honoured even with something selected.
            lObjChooser.setSelectedFiles(new File[] {iObjHighlighted});
            lObjChooser.cancelSelection();
        }));
    }

    @Test
    public void eachDialogPrintsNothingWhenCancelled() throws Exception {
        // The three checks share one buffer, so output from an earlier program would also make the
        // later empty-output checks fail.
        assertPrintsNothingWhenCancelled(() -> JalroRa.main(new String[0]), mObjTemp.newFile("a.jpg"));
        assertPrintsNothingWhenCancelled(() -> JalroRaGeneral.main(new String[0]), mObjTemp.newFile("a.pdf"));
        assertPrintsNothingWhenCancelled(() -> BrowseFrontendDir.main(new String[0]), mObjTemp.newFolder("react-app"));
    }
}
