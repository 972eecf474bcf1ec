/*
 * Runs the file-copying, listing and deleting programs through main with string arguments, then
 * checks what ends up on disk under the working directory and what was printed. copyConfig copies
 * the config file from the project root into the working directory once, before any test in the
 * class. setUp writes two source files into a temporary folder, builds the list argument that
 * names them, and redirects System.out, which tearDown restores. Copy tests compare the
 * destination files' contents, listing tests compare the sorted printed names, and one test checks
 * that a timestamp climbing out of the target folder creates nothing.
 */
package jalrora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Each program through its main, as the Node back end starts it; the working directory is target/test-run */
public class FileProgramsTest {
    /**
     * These prefixes are resolved against the working directory. The two drive-style ones have no
     * leading slash, so on a Unix-like system File treats them as relative as well.
     */
    private static final String POSHAHAAR = "react-app/public/product_poshahaar_image/";
    private static final String AUDIT = "H:/Business Works/Source Code/React Source Codes/Audit Software/public/";
    private static final String AUDIT_V1 = "H:/Business Works/Source Code/React Source Codes/Audit Software V1, Isomorphic/public/";

    @Rule
    public TemporaryFolder mObjTemp = new TemporaryFolder();
    private final ByteArrayOutputStream mObjOut = new ByteArrayOutputStream();
    private final PrintStream mObjStdout = System.out;
    /**
     * Argument listing the two source files, rebuilt for each test because the temporary folder
     * changes.
     */
    private String mStrList;

    @BeforeClass
    public static void copyConfig() throws IOException {
        // basedir is read from a system property and names the project root; the copy lands in the
        // working directory.
        FileUtils.copyFile(new File(System.getProperty("basedir"), "sql_server_config.txt"), new File("sql_server_config.txt"));
    }

    @Before
    public void setUp() throws IOException {
        // The contents "one" and "two" let assertCopied tell the two copies apart.
        File lObjA = write(mObjTemp.getRoot().getPath(), "a.jpg", "one");
        File lObjB = write(mObjTemp.getRoot().getPath(), "b.jpg", "two");
        // Keys and values are unquoted, for example
        // [{name:a.jpg,path:/tmp/junit1/a.jpg},{name:b.jpg,path:/tmp/junit1/b.jpg}].
        mStrList = "[{name:a.jpg,path:" + lObjA.getAbsolutePath() + "},{name:b.jpg,path:" + lObjB.getAbsolutePath() + "}]";
        System.setOut(new PrintStream(mObjOut, true));
    }

    @After
    public void tearDown() {
        System.setOut(mObjStdout);
    }

    private static File write(String iStrDir, String iStrName, String iStrText) throws IOException {
        File lObjFile = new File(iStrDir, iStrName);
        FileUtils.writeStringToFile(lObjFile, iStrText, StandardCharsets.UTF_8);
        return lObjFile;
    }

    private String[] printed() {
        // \R matches any line break, including \r\n. split drops trailing empty strings, so a
        // final newline adds no element, while empty output still gives one empty string.
        return mObjOut.toString().split("\\R");
    }

    private String[] printedSorted() {
        String[] lArrStr = printed();
        // Directory listing order is not fixed, so names are sorted before they are compared.
        Arrays.sort(lArrStr);
        return lArrStr;
    }

    private String lastPrinted() {
        String[] lArrStr = printed();
        // Only the last line is checked, so programs may print other lines before their final
        // status.
        return lArrStr[lArrStr.length - 1];
    }

    private static void assertCopied(String iStrDir) throws IOException {
        // Compares contents and not just existence, so each destination file must hold its own
        // source's text.
        assertEquals("one", FileUtils.readFileToString(new File(iStrDir, "a.jpg"), StandardCharsets.UTF_8));
        assertEquals("two", FileUtils.readFileToString(new File(iStrDir, "b.jpg"), StandardCharsets.UTF_8));
    }

    @Test
    public void copyFilesCopiesIntoTheFrontendImageFolder() throws IOException {
        // "111" becomes the subfolder, giving POSHAHAAR plus 111 as the destination.
        CopyFiles.main(new String[] {"111", mStrList});
        assertCopied(POSHAHAAR + "111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void fetchImagesListsTheImageFolder() throws IOException {
        write(POSHAHAAR + "222", "a.jpg", "one");
        write(POSHAHAAR + "222", "b.jpg", "two");
        // The subfolder makes sure only file names are expected, exactly the two.
        new File(POSHAHAAR + "222/sub").mkdir();
        FetchImages.main(new String[] {"222"});
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, printedSorted());
    }

    @Test
    public void deleteDirectoryDeletesTheImageFolder() throws IOException {
        write(POSHAHAAR + "333", "a.jpg", "one");
        write(POSHAHAAR + "333", "b.jpg", "two");
        DeleteDirectory.main(new String[] {"333"});
        assertFalse(new File(POSHAHAAR + "333").exists());
        assertEquals("Image Directory Deleted", lastPrinted());
    }

    @Test
    public void copyFilesAuditSoftwareCopiesIntoInitCertificationFiles() throws IOException {
        CopyFilesAuditSoftware.main(new String[] {"111", mStrList});
        assertCopied(AUDIT + "init_certification_files/111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void copyFilesAuditSoftwareV1CopiesIntoInitCertificationFiles() throws IOException {
        CopyFilesAuditSoftware_v1.main(new String[] {"111", mStrList});
        assertCopied(AUDIT_V1 + "init_certification_files/111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void copyAnyFilesAuditSoftwareV1CopiesIntoTheSubDirectory() throws IOException {
        // "111;reports" is split on the semicolon: the second part is the folder under AUDIT_V1,
        // and the first part is the leaf inside it.
        CopyAnyFilesAuditSoftware_v1.main(new String[] {"111;reports", mStrList});
        assertCopied(AUDIT_V1 + "reports/111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void copyLogFilesAuditSoftwareV1CopiesIntoTheLogFolder() throws IOException {
        // "c7;111" becomes init_certification_files/c7/logs/111.
        CopyLogFilesAuditSoftware_v1.main(new String[] {"c7;111", mStrList});
        assertCopied(AUDIT_V1 + "init_certification_files/c7/logs/111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void copyAnyLogFilesAuditSoftwareV1CopiesIntoTheLogFolder() throws IOException {
        CopyAnyLogFilesAuditSoftware_v1.main(new String[] {"c7;reports;111", mStrList});
        assertCopied(AUDIT_V1 + "reports/c7/logs/111");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void copyFormFilesAuditSoftwareV1CopiesIntoTheFormFolder() throws IOException {
        // "c7;forms;f1" becomes forms/c7/f1; the parts are not joined in the order given.
        CopyFormFilesAuditSoftware_v1.main(new String[] {"c7;forms;f1", mStrList});
        assertCopied(AUDIT_V1 + "forms/c7/f1");
        assertEquals("Done", lastPrinted());
    }

    @Test
    public void fetchAuditSoftwareFilesListsTheFolder() throws IOException {
        write(AUDIT_V1 + "listed/222", "a.jpg", "one");
        write(AUDIT_V1 + "listed/222", "b.jpg", "two");
        // Two separate arguments, timestamp then folder, resolve to listed/222.
        FetchAuditSoftwareFiles.main(new String[] {"222", "listed"});
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, printedSorted());
    }

    @Test
    public void fetchAuditSoftwareFormFilesListsTheFolder() throws IOException {
        write(AUDIT_V1 + "listed/c7/f2", "a.jpg", "one");
        write(AUDIT_V1 + "listed/c7/f2", "b.jpg", "two");
        // A single argument carries the whole path relative to AUDIT_V1.
        FetchAuditSoftwareFormFiles.main(new String[] {"listed/c7/f2"});
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, printedSorted());
    }

    @Test
    public void aTimestampLeadingOutOfPublicIsRefused() {
        // Had it been accepted, POSHAHAAR plus "../../x" would resolve to react-app/x, the first
        // path asserted missing below.
        CopyFiles.main(new String[] {"../../x", mStrList});
        CopyAnyFilesAuditSoftware_v1.main(new String[] {"../../x;reports", mStrList});
        assertFalse(new File("react-app/x").exists());
        assertFalse(new File(AUDIT_V1 + "../x").exists());
        // Checks the whole output, so neither program may print Done anywhere.
        assertFalse(mObjOut.toString().contains("Done"));
    }

    @Test
    public void formAndLogFoldersAreEmptiedBeforeTheCopy() throws IOException {
        // These folders live in the working directory, outside the temporary folder, so they
        // persist between tests; c8 and 112 keep them apart from the c7 and 111 folders used
        // elsewhere. Each old.jpg must be gone after its copy.
        write(AUDIT_V1 + "forms/c8/f1", "old.jpg", "old");
        write(AUDIT_V1 + "init_certification_files/c8/logs/112", "old.jpg", "old");
        write(AUDIT_V1 + "reports/c8/logs/112", "old.jpg", "old");
        CopyFormFilesAuditSoftware_v1.main(new String[] {"c8;forms;f1", mStrList});
        CopyLogFilesAuditSoftware_v1.main(new String[] {"c8;112", mStrList});
        CopyAnyLogFilesAuditSoftware_v1.main(new String[] {"c8;reports;112", mStrList});
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, sortedNames(AUDIT_V1 + "forms/c8/f1"));
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, sortedNames(AUDIT_V1 + "init_certification_files/c8/logs/112"));
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, sortedNames(AUDIT_V1 + "reports/c8/logs/112"));
    }

    private static String[] sortedNames(String iStrDir) {
        // list returns null for a missing folder, and the sort would then throw, so the copy must
        // have created the folder.
        String[] lArrStr = new File(iStrDir).list();
        Arrays.sort(lArrStr);
        return lArrStr;
    }
}
