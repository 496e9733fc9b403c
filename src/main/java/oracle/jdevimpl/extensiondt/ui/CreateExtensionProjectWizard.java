/*
 * Gallery wizard that starts a new extension project while a workspace is open. invoke puts the
 * IDE context and the workspace's platform definitions into a Namespace and shows a BuilderDialog
 * around CreateExtensionProjectPanel. On success it reads the manifest node and project that the
 * builders left in that Namespace, and opens the manifest's default editor with them.
 */
package oracle.jdevimpl.extensiondt.ui;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.Wizard;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

public final class CreateExtensionProjectWizard extends Wizard {
    public boolean isAvailable(Context context) {
        // Without a workspace there is nowhere to add the project, and invoke reads the workspace
        // directly.
        return context.getWorkspace() != null;
    }

    public boolean invoke(Context context) {
        Namespace data = new Namespace();
        // The keys are class names, so later steps can look these values up by type.
        data.put(Context.class.getName(), context);
        data.put(PlatformDefinitions.class.getName(),
            PlatformDefinitions.getInstance(context.getWorkspace()));

        BuilderDialog dialog =
            new BuilderDialog(new CreateExtensionProjectPanel(), data,
                "edt.galleryBuilders", "edt.projectBuilder");
        dialog.setHeaderText(ExtensionDTUIBundle.get("PROJECT_HINT"));
        dialog.setHeaderIcon(OracleIcons.getIcon(
            "header/project.png"));

        boolean result =
            dialog.showDialog(Ide.getMainWindow(),
                ExtensionDTUIBundle.get("PROJECT_TITLE"));

        if (result) {
            Node manifestNode = (Node)data.get("__manifest");
            Project project = (Project)data.get("__project");
            // A copy of the caller's context is pointed at the new project and manifest, so the
            // editor opens with them as its scope.
            Context newContext = new Context(context);
            newContext.setProject(project);
            newContext.setNode(manifestNode);
            EditorUtil.openDefaultEditorInFrame(manifestNode, newContext);
        }
        
        return result;
    }

    public String getShortLabel() {
        return ExtensionDTUIBundle.get("PROJECT_WIZARD_NAME");
    }

    public String getLongLabel() {
        return ExtensionDTUIBundle.get("PROJECT_WIZARD_DESCRIPTION");
    }

    public Icon getIcon() {
        return OracleIcons.getIcon("project.png");
    }
}
