/*
 * Shows the manifest's hook handlers as an editable list built on EditableListGui. The base add,
 * delete and edit actions are reused, each with a localized tooltip. The add action is also bound
 * to a listener that opens a builder dialog with CreateHookHandlerPanel. Inline edits write the
 * typed text into the selected element's tag-name attribute.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.util.Namespace;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.gui.EditableListGui;
import oracle.jdevimpl.extensiondt.ui.BuilderDialog;
import oracle.jdevimpl.extensiondt.ui.CreateHookHandlerPanel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * List version of the Hook Handlers Tree Gui.
 * 
 * This GUI enables the user to add, delete and edit the list of hook handlers (mapped to
 * <code>extension/hookhandlers/hook-handler</code> elements)
 */
final class HookHandlersEditableList
  extends EditableListGui
{

  HookHandlersEditableList(final XmlView view)
  {
    super(view);
  }

  @Override
  protected Action createAddAction(final XmlView view)
  {
    // The base action is kept so its other settings stay, and only the listener and tooltip are
    // added here.
    Action action = super.createAddAction(view);

    ActionListener listener = new ActionListener()
        {

          public void actionPerformed(final ActionEvent event)
          {
            addHookHandler(view);
          }
        };

    // Ties the listener to the base action, passing along the same view the action was created
    // for.
    associateAction(action, listener);

    action.putValue(Action.SHORT_DESCRIPTION, __("ADD_HOOK_HANDLER"));
    return action;
  }

  @Override
  protected Action createDeleteAction(final XmlView view)
  {
    Action action = super.createDeleteAction(view);

    action.putValue(Action.SHORT_DESCRIPTION, __("REMOVE_HOOK_HANDLER"));
    return action;
  }

  @Override
  protected Action createEditAction(final XmlView view)
  {
    Action action = super.createEditAction(view);

    action.putValue(Action.SHORT_DESCRIPTION, __("EDIT_HOOK_HANDLER"));
    return action;
  }

  @Override
  protected String getTitle()
  {
    return __("HOOK_HANDLERS");
  }

  @Override
  protected String getEmptyMessage()
  {
    return __("NO_HOOK_HANDLERS");
  }

  private static String __(String key)
  {
    return ExtensionDTUIBundle.get(key);
  }

  /**
   * selectedNode must be an Element, or the cast throws ClassCastException; the text is written as
   * typed, with no trimming.
   */
  @Override
  protected void applyInlineEdit(final AbstractModel model, final Node selectedNode,
                                 final String newText)
  {
    ((Element)selectedNode).setAttribute("tag-name", newText);
  }
  
  /**
   * Packs the IDE context, keyed by the Context class name, and the view's base XML model, under
   * "__xmlModel", into a Namespace for the builder panel. It then shows the dialog over the IDE
   * main window. getOwningJDevView must already return a view when Add is used, or the first call
   * fails.
   */
  private void addHookHandler(final XmlView view)
  {
    Context ideContext = getOwningJDevView().getContext();
    Namespace data = new Namespace();
    data.put(Context.class.getName(), ideContext);
    data.put("__xmlModel", view.getBaseModel());
    BuilderDialog dialog = new BuilderDialog(
          new CreateHookHandlerPanel(), data, "edt.coreBuilders", ID_BUILDER);  
    dialog.setHeaderText(__("HOOK_HANDLER_DESCRIPTION"));
    dialog.setHeaderIcon(OracleIcons.getIcon("header/java.png"));
    dialog.showDialog(Ide.getMainWindow(), "Create Hook Handler");
  }
  /**
   * Passed to BuilderDialog together with the "edt.coreBuilders" string.
   */
  private static final String ID_BUILDER = "edt.hookHandlerBuilder";
}
