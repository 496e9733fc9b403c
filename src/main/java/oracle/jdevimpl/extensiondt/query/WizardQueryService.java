/*
 * Collects the distinct, sorted texts of one child element, folder or category, across every item
 * element in the manifests of the context's target platform. It reuses the manifest scan and text
 * lookup of SettingsUIQueryService.
 */
package oracle.jdevimpl.extensiondt.query;

import java.util.Collection;
import java.util.TreeSet;

import oracle.ide.Context;

import org.w3c.dom.Element;

/**
 * Lists the gallery folders and categories that the gallery items of the context's target
 * platform use.
 */
public final class WizardQueryService
{
    private final Context _context;

    public WizardQueryService(Context ctx)
    {
        _context = ctx;
    }

    public Collection<String> getFolders()
    {
        return texts("folder");
    }

    public Collection<String> getCategories()
    {
        return texts("category");
    }

    private Collection<String> texts(String localName)
    {
        // A TreeSet drops duplicates, so a folder named by several items appears once, in natural
        // string order.
        Collection<String> result = new TreeSet<String>();
        for (Element item : SettingsUIQueryService.elements(_context, "item"))
        {
            String text = SettingsUIQueryService.text(item, localName);
            // An empty text means the item has no such element, and it is skipped.
            if (!text.isEmpty())
            {
                result.add(text);
            }
        }
        return result;
    }
}
