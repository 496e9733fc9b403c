/*
 * Shows a modal dialog that lists the extensions of the active platform for the context's project
 * and passes the ones the user checks to extensionsSelected. The action is set up through its
 * values: the Context under the Context class name, a collection of ids to hide, a preselected id
 * and a multi-select flag. actionPerformed builds _unfilteredModel and _dialog, which the search
 * listener, the list listener and updateOKButton all share, and clears both once the dialog
 * closes. The checked state lives on shared holder objects, so it survives filtering.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.controls.SimpleListModel;
import oracle.javatools.controls.nicelist.NiceList;
import oracle.javatools.controls.nicelist.NiceListActionEvent;
import oracle.javatools.controls.nicelist.NiceListActionListener;
import oracle.javatools.controls.nicelist.NiceListRenderer;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.search.SearchCategory;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.ui.search.SearchMatcher;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

public class BrowseExtensionsAction extends AbstractAction
{
	/**
	 * Value key for a Collection of extension ids that are left out of the list; if the value is
	 * absent, no id is left out.
	 */
	public static final String EXCLUDED_EXTENSION_IDS = "excludedExtensionIds";

	public static final String SELECTED_EXTENSION_ID = "selectedExtensionId";

	/**
	 * Value key for a Boolean that isMultiSelect unboxes directly, so it has to be set before the
	 * action fires.
	 */
	public static final String IS_MULTI_SELECT = "isMultiSelect";

	private static final SearchCategory CAT_ALL = new SearchCategory(bundleText("CATEGORY_ALL"));

	private static final SearchCategory CAT_ID = new SearchCategory(bundleText("CATEGORY_ID"));

	private static final SearchCategory CAT_NAME = new SearchCategory(bundleText("CATEGORY_NAME"));
	
	/**
	 * Holds every listed extension, while filtered views are separate models that reuse the same
	 * holder objects, so a check made in a filtered view shows up here too.
	 */
	private SimpleListModel<DTExtensionHolder> _unfilteredModel;
	
	private JEWTDialog _dialog;
	
	public BrowseExtensionsAction()
	{
		this(OracleIcons.getIcon("lov.png"), ExtensionDTUIBundle.get("BROWSE_FOR_EXTENSION"));
	}

	public BrowseExtensionsAction(Icon icon, String tooltip)
	{
		super("", icon);
		putValue(Action.SHORT_DESCRIPTION, tooltip);
	}

	protected Context getContext()
	{
		return (Context) getValue(Context.class.getName());
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		Context context = getContext();
		
		if(context == null)
		{
			throw new IllegalStateException("No context!");
		}
		
		ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(context.getProject());
		if(props == null)
		{
			throw new IllegalStateException("No project extension properties");
		}
		PlatformDefinition definition = PlatformDefinitions.getActiveDefinition(context);
		Platform platform = definition.getPlatform(context);
		Collection<AbstractDTExtension> extensions = platform.getExtensions();

		final Collection<String> excludes = getExcludedExtensionIds();
		
		_unfilteredModel = new SimpleListModel<DTExtensionHolder>();
		for(final AbstractDTExtension extension : extensions)
		{
			extension.read(new Runnable() {
				@Override
				public void run()
				{
					String id = extension.getID();
					// Excluded ids are skipped, and a holder whose id equals the preselected id
					// starts out checked.
					if(!excludes.contains(id))
					{
						DTExtensionHolder h = new DTExtensionHolder(extension);
						if(id.equals(getSelectedExtensionId()))
						{
							h.selected = true;
						}
						_unfilteredModel.addElement(h);
					}
				}
			});
		}
		// Holders are ordered by display name, as defined by DTExtensionHolder.compareTo.
		Collections.sort(_unfilteredModel.asList());
		
		final NiceList list = new NiceList();
		
		SearchField search = new SearchField();
		search.setStyle(SearchField.Style.FILTER);
		search.addCategory(CAT_ALL);
		search.addCategory(CAT_ID);
		search.addCategory(CAT_NAME);
		search.addSearchListener(new SearchListener() {
			@Override
			public void searchPerformed(SearchEvent se)
			{
				doSearch(se.getSearchCategory(), se.getSearchText());
			}
			
			@Override
			public void searchCategoryChanged(SearchEvent se)
			{
				doSearch(se.getSearchCategory(), se.getSearchText());
			}
			
			private void doSearch(SearchCategory category, String searchText)
			{
				// Blank or whitespace-only text puts the full model back instead of filtering.
				if(searchText == null || searchText.trim().length() == 0)
				{
					list.setModel(_unfilteredModel);
					return;
				}
				SearchMatcher matcher = SearchMatcher.getPrefixMatcher(searchText, true, true);
				SimpleListModel<DTExtensionHolder> filterModel = new SimpleListModel<DTExtensionHolder>();
				for(DTExtensionHolder h : _unfilteredModel)
				{
					boolean add = false;
					// CAT_ALL tests both fields, and |= keeps an id match even when the name
					// fails: with "ora", id "oracle.x" and name "Foo", the holder is kept.
					if(category == CAT_ID || category == CAT_ALL)
					{
						add = matcher.matches(h.id);
					}
					if(category == CAT_NAME || category == CAT_ALL)
					{
						add |= matcher.matches(h.name);
					}
					if(add)
					{
						filterModel.addElement(h);
					}
				}
				// Each search builds and sorts a fresh model, so earlier filters never stack.
				Collections.sort(filterModel.asList());
				list.setModel(filterModel);
			}
		});
		
		list.setModel(_unfilteredModel);
		
		NiceListRenderer<DTExtensionHolder> renderer = new NiceListRenderer<DTExtensionHolder>() {
			@Override
			protected String getTitle(DTExtensionHolder listItem)
			{
				return listItem.name;
			}

			@Override
			protected String getDescription(DTExtensionHolder listItem)
			{
				return "Extension Id: "+listItem.id;
			}

			@Override
			protected boolean isItemSelected(DTExtensionHolder listItem)
			{
				return listItem.selected;
			}
		};
		
		if(!isMultiSelect())
		{
			renderer.setRadioButtonStyle(true);
		}
		
		list.setFireCheckboxActionOnSelectionChanged(true);
		list.setCellRenderer(renderer);
		list.addListActionListener(new NiceListActionListener() {
			@Override
			public void listActionPerformed(NiceListActionEvent lae)
			{
				NiceList nl = (NiceList) lae.getSource();
				@SuppressWarnings("unchecked")
				SimpleListModel<DTExtensionHolder> visibleModel = (SimpleListModel<DTExtensionHolder>) nl.getModel();
				// In single-select mode every holder is cleared, hidden ones too, before the
				// clicked row is toggled. A click on an already checked row clears it and then
				// toggles it back to true, so it stays checked.
				if(!isMultiSelect())
				{
					for(DTExtensionHolder item : _unfilteredModel)
					{
						item.selected = false;
					}
				}
				// A negative row means there is no clicked row, so only the clearing and the
				// refresh take place.
				if(lae.getRow() >= 0)
				{
					DTExtensionHolder sel = visibleModel.getElementAt(lae.getRow());
					sel.selected = !sel.selected;
				}
				// changed makes the list repaint the new check states, and the OK button is then
				// rechecked against the full model.
				visibleModel.changed();
				updateOKButton();
			}
		});

		JPanel content = new JPanel();
		content.setLayout(new BorderLayout(0, 5));
		content.add(search, BorderLayout.NORTH);
		content.add(new JScrollPane(list), BorderLayout.CENTER);

		HelpUtils.setHelpID(content, "f1_idedselectextension_html");
		
		_dialog = JEWTDialog.createDialog(Ide.getMainWindow(), bundleText("SELECT_EXTENSION"),
			JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
		_dialog.setContent(content);
		_dialog.setResizable(true);
		
		list.addDoubleClickActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				_dialog.closeDialog(false);
			}
		});
		
		// The OK button starts enabled only if the preselected id was found and not excluded.
		updateOKButton();
		
		if(_dialog.runDialog())
		{
			// we take back ALL selected, not just the current set of visible-with-multiselect;
			// this lets the user "collect" selections even while filtering.
			Collection<AbstractDTExtension> selected = new ArrayList<AbstractDTExtension>();
			for(DTExtensionHolder h : _unfilteredModel)
			{
				if(h.selected)	
				{
					selected.add(h.extension);
				}
			}			
			extensionsSelected(selected);
		}
		// The dialog and model are released after each run; updateOKButton and the listeners use
		// both fields, so they only work while actionPerformed is running.
		_dialog.dispose();
		_dialog = null;
		_unfilteredModel = null;
	}
	
	/**
	 * The OK button is enabled when any holder in the full model is checked, including holders
	 * hidden by the current filter.
	 */
	private void updateOKButton()
	{
		for(DTExtensionHolder h : _unfilteredModel)
		{
			if(h.selected)
			{
				_dialog.setOKButtonEnabled(true);
				return;
			}
		}
		_dialog.setOKButtonEnabled(false);
	}

	/**
	 * A missing value becomes an empty list, so the contains check in actionPerformed needs no
	 * null test.
	 */
	private Collection<String> getExcludedExtensionIds()
	{
		@SuppressWarnings("unchecked")
		Collection<String> result = (Collection<String>) getValue(EXCLUDED_EXTENSION_IDS);
		if(result == null)
		{
			return Collections.emptyList();
		}
		return result;
	}

	private String getSelectedExtensionId()
	{
		return (String) getValue(SELECTED_EXTENSION_ID);
	}

	/**
	 * Hook that runs only after the user confirms the dialog, receiving the checked extensions in
	 * the name order of the full model.
	 */
	protected void extensionsSelected(Collection<AbstractDTExtension> extensions)
	{
		// default behaviour: do nothing
	}

	private boolean isMultiSelect()
	{
		return (Boolean) getValue(IS_MULTI_SELECT);
	}

	/**
	 * Takes a copy of the extension's name and id when it is built; the renderer and the search
	 * both read these copies.
	 */
	private static class DTExtensionHolder implements Comparable<DTExtensionHolder>
	{
		public AbstractDTExtension extension;
		public boolean selected;
		public String name;
		public String id;
		
		DTExtensionHolder(final AbstractDTExtension extension)
		{
			extension.read(new Runnable() {
				@Override
				public void run()
				{
					DTExtensionHolder.this.extension = extension;
					String extensionName = extension.getName();
					// A null or blank name is shown as a placeholder, so compareTo and the
					// renderer get readable text.
					DTExtensionHolder.this.name = (extensionName == null || extensionName.trim().length() == 0)? "(Name Unavailable)" : extensionName;
					DTExtensionHolder.this.id = extension.getID();
				}
			});
		}
		
		@Override
		public int compareTo(DTExtensionHolder other)
		{
			// A null name compares as "", so it sorts before any non-empty name.
			return (name==null? "" : name).compareTo(other.name == null? "" : other.name);
		}
		
		@Override
		public boolean equals(Object object)
		{
			if(this == object)
			{
				return true;
			}
			if(!(object instanceof DTExtensionHolder))
			{
				return false;
			}
			DTExtensionHolder other = (DTExtensionHolder)object;
			// Equality and hashing use only the name, matching compareTo, so two extensions with
			// the same display name count as equal.
			if(name == null? other.name != null : !name.equals(other.name))
			{
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode()
		{
			// With a null name the hash is 37 * 1 + 0 = 37.
			final int PRIME = 37;
			int result = 1;
			result = PRIME * result + (name == null ? 0 : name.hashCode());
			return result;
		}
	}
	
	private static String bundleText(String key)
	{
		return ExtensionDTUIBundle.get(key);
	}
}
