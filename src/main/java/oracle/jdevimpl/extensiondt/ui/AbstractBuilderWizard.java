package oracle.jdevimpl.extensiondt.ui;

import java.net.URL;
import java.util.Collection;

import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.panels.Traversable;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.Wizard;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

abstract class AbstractBuilderWizard extends Wizard
{
	/**
	 * Offered only when there is a workspace, a project and a manifest URL, which is everything
	 * invoke reads.
	 */
	public final boolean isAvailable(Context context)
	{
		if (context.getWorkspace() == null || context.getProject() == null)
		{
			return false;
		}
		// TODO this check probably doesn't add much...
		ExtensionProjectProperties props = ExtensionProjectProperties
				.getInstance(context.getProject());
		return (props == null || props.getManifestURL() == null) ? false
				: true;
	}

	/**
	 * Assumes isAvailable passed. The project's properties and manifest URL are used without null
	 * checks.
	 */
	public final boolean invoke(Context context)
	{
		Namespace data = new Namespace();
		data.put(Context.class.getName(), context);

		// find the manifest, so we can set up a context for the manifest model
		ExtensionProjectProperties props = ExtensionProjectProperties
				.getInstance(context.getProject());
		URL manifestURL = props.getManifestURL();
		XMLSourceNode manifestNode = findOrCreateNode(
				XMLSourceNode.class, manifestURL);
		// A copy of the caller's context pointed at the manifest node, so getXmlContext resolves
		// the manifest's model rather than the node the user had selected.
		Context newContext = new Context(context);
		newContext.setNode(manifestNode);
		XmlModel model = XMLSourceNode.getXmlContext(newContext).getModel();
		// Dialog panels read the manifest model and node back under these two keys.
		data.put("__xmlModel", model);
		data.put("__xmlNode", manifestNode);

		BuilderDialog dialog = new BuilderDialog(createPanel(), data,
				"edt.galleryBuilders", getBuilderId());
		dialog.setHeaderText(getHeaderText());
		dialog.setHeaderIcon(getHeaderIcon());

		boolean result = dialog.showDialog(IdeUtil.modalDialogOwner(),
				getDialogTitle());

		// Runs on both OK and cancel, and before any editor is opened.
		afterShowDialog(result, data);

		if (result)
		{
			openEditors(data);
		}

		return result;
	}

	/**
	 * Any lookup failure is rethrown as an unchecked IllegalStateException naming the URL.
	 */
	protected final <T> T findOrCreateNode(Class<T> clazz, URL url)
	{
		try
		{
			return (T) NodeFactory.findOrCreate(url);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Failed to find or create: " + url);
		}
	}

	/**
	 * @return the text to show in the dialog header area. Should be a concise
	 *         string describing what this wizard will do - e.g. a verb + noun,
	 *         such as "Create extension" or "Edit Manifest"
	 */
	protected abstract String getHeaderText();

	/**
	 * @return the title of the dialog.
	 */
	protected abstract String getDialogTitle();

	/**
	 * @return the ID of the builder to be displayed in the dialog.
	 */
	protected abstract String getBuilderId();

	/**
	 * @return the panel to be displayed in the dialog
	 */
	protected abstract Traversable createPanel();

	/**
	 * Hook for subclasses to do post-processing after the dialog has been
	 * shown.
	 *
	 * @param clickedOK
	 *            true if the user clicked OK to dismiss the dialog.
	 * @param data
	 *            contains the data from the dialog
	 */
	protected void afterShowDialog(boolean clickedOK, Namespace data)
	{
		// no default behaviour; override if desired
	}

	/**
	 * @return an icon to show in the dialog header area; defaults to the
	 *         Java header icon
	 */
	protected Icon getHeaderIcon()
	{
		return OracleIcons.getIcon("header/java.png");
	}

	@Override
	public Icon getIcon()
	{
		return OracleIcons.getIcon("class.png");
	}

	protected final String __(String key)
	{
		return ExtensionDTUIBundle.get(key);
	}

	/**
	 * Used by wizards that produce a single new URL.
	 */
	protected final void openEditor(Namespace data, String urlKey)
	{
		URL url = (URL) data.get(urlKey);
		openEditor(data, url);
	}

	/**
	 * A null URL is ignored, so an absent key opens nothing. Each opened node gets its own child
	 * context.
	 */
	private void openEditor(Namespace data, URL url)
	{
		if (url == null)
		{
			return;
		}
		// the original Context was stored in invoke, so we can still create
		// a fully functional context for the new file
		Context context = (Context) data.get(Context.class);
		try
		{
			Node node = NodeFactory.findOrCreate(url);
			Context newContext = new Context(context);
			newContext.setNode(node);
			EditorUtil.openDefaultEditorInFrame(node, newContext);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	// need to be able to handle a potentially unbounded set of new editors; so
	// the dialog may leave a collection of URLs in the datamodel at a
	// particular key
	@SuppressWarnings("unchecked")
	private void openEditors(Namespace data)
	{
		// No collection under this key means there is nothing extra to open.
		Collection<URL> urlsToOpen = (Collection<URL>) data.get("__urlsToOpen");
		if (urlsToOpen == null)
		{
			return;
		}
		for (URL url : urlsToOpen)
		{
			openEditor(data, url);
		}
	}

}
