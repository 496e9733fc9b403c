/*
 * Checks that SettingsUIQueryService.pagesForRoot returns the root page first, followed only by
 * the pages whose paths lie below it, each written as path:label.
 */
package oracle.jdevimpl.extensiondt.query;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class SettingsUIQueryServiceTest
{
    @Test
    public void aRootListsItselfAndThePagesBelowItOnly() throws Exception
    {
        SettingsUIQueryService query = new SettingsUIQueryService(TestIde.context(null));
        // The root entry has an empty label, which shows as nothing after the colon.
        assertEquals(List.of("/Project:", "/Project/connections:Database Connections",
            "/Project/versioncontrol:Version Control"), paths(query, "/Project"));
        assertEquals(List.of("/preferences/texttools:", "/preferences/texttools/spelling:Spelling"),
            paths(query, "/preferences/texttools"));
        // /preferences/text is a string prefix of /preferences/texttools, yet only the root itself
        // is expected, so the pages under texttools must not match.
        assertEquals(List.of("/preferences/text:"), paths(query, "/preferences/text"));
    }

    /**
     * "path:label" of each page listed for root.
     */
    private static List<String> paths(SettingsUIQueryService query, String root)
    {
        // The service's order is kept, so the assertions also check that the root comes first.
        List<String> list = new ArrayList<String>();
        for (SettingsUIQueryService.Page p : query.pagesForRoot(root))
            list.add(p.path() + ":" + p.label());
        return list;
    }
}
