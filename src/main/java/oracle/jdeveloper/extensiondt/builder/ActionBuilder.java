/*
 * Builds a new IDE action for an extension project. validate requires an open project, a name, an
 * id that no action in the manifest has yet, and two distinct new class names, one for a
 * controller and one for a command. writeSources generates the controller, which looks up a
 * command id for the action id and runs the command when that id arrives, and then the command,
 * which shows a dialog with the action's name. addEntry runs inside ManifestEntryBuilder's
 * transaction and adds, under the action hook, an action element and a controller element that
 * refers back to it.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.net.URL;
import java.util.Collection;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Progress;

import org.w3c.dom.Element;

/**
 * edt.actionBuilder: writes an action's controller and command, and adds the action and its
 * controller to the manifest's action hook.
 */
final class ActionBuilder extends ManifestEntryBuilder
{
    ActionBuilder()
    {
        super("Add Action");
    }

    public void validate(TraversableContext data) throws BuilderException
    {
        Project project = requireProject(data);
        require(data, "__name", "a name");
        String id = requireId(data, "__id");
        // exists trims each action's id attribute before comparing it with the typed id.
        if (exists(model(data), "action", "id", id))
        {
            throw new BuilderException("__id", "The action " + id + " already exists.", null);
        }
        String controller = requireNewClass(data, project, "__controller");
        // Both names are first checked as new classes; if they were equal, both generated sources
        // would target one class.
        if (requireNewClass(data, project, "__command").equals(controller))
        {
            throw new BuilderException("__command", "The command and controller need different names.",
                null);
        }
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        String controller = text(data, "__controller");
        String command = text(data, "__command");
        // Format slots: %1$s is the controller's simple name, %2$s is the quoted action id, used
        // both for the command-id lookup and in the javadoc, and %3$s is the command class as ref
        // renders it from the controller.
        urls.add(writeClass(project, controller, """
            import oracle.ide.Context;
            import oracle.ide.Ide;
            import oracle.ide.controller.Controller;
            import oracle.ide.controller.IdeAction;

            /**
             * Handles the action %2$s.
             */
            public final class %1$s implements Controller
            {
                private static final int CMD_ID = Ide.findOrCreateCmdID(%2$s);

                public boolean handleEvent(IdeAction action, Context context)
                {
                    if (action.getCommandId() == CMD_ID)
                    {
                        return new %3$s(context).doit();
                    }
                    return false;
                }

                public boolean update(IdeAction action, Context context)
                {
                    if (action.getCommandId() == CMD_ID)
                    {
                        action.setEnabled(true);
                        return true;
                    }
                    return false;
                }
            }
            """.formatted(simpleName(controller), quote(text(data, "__id")), ref(controller, command))));
        // Reports progress after the first of the two generated classes.
        step(p, 0.3);
        // Here %2$s is the quoted action name, which appears both in the javadoc and as the dialog
        // message.
        urls.add(writeClass(project, command, """
            import javax.swing.JOptionPane;

            import oracle.ide.Context;
            import oracle.ide.Ide;

            /**
             * Does the work of the action %2$s.
             */
            public final class %1$s
            {
                private final Context _context;

                public %1$s(Context context)
                {
                    _context = context;
                }

                /**
                 * Runs the action in its context; true when done.
                 */
                public boolean doit()
                {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), %2$s);
                    return true;
                }
            }
            """.formatted(simpleName(command), quote(text(data, "__name")))));
    }

    @Override
    protected void addEntry(AbstractModel model, Namespace data) throws XmlCommitException
    {
        // hook creates the hooks and action-hook elements when they are absent, so a bare manifest
        // still receives the entry.
        Element hook = hook(model, "action-hook");
        String id = text(data, "__id");
        Element action = EDTXmlModelUtils.appendElement(hook, "action");
        action.setAttribute("id", id);
        // addText skips null or empty text, so an empty tooltip or a missing icon leaves out that
        // element.
        addText(action, "label", text(data, "__name"));
        addText(action, "tooltip", text(data, "__tooltip"));
        // The icon is bound as an object, not as text, and is null when no icon was chosen.
        IconReference icon = (IconReference)data.get("__icon");
        addText(action, "icon", icon == null ? null : icon.getManifestText());
        Element controller = EDTXmlModelUtils.appendElement(hook, "controller");
        controller.setAttribute("class", text(data, "__controller"));
        // The action-ref carries the same id, which ties the controller to the action above.
        EDTXmlModelUtils.appendElement(controller, "action-ref").setAttribute("id", id);
    }
}
