package oracle.jdevimpl.extensiondt.cmd;

import oracle.ide.Ide;

/**
 * Command ids of Run Extension, Debug Extension and Deploy to Target. The product's manifest
 * declares the actions under the same names, with ExtensionController handling them.
 */
public final class Actions
{
    public static final int RUN_EXTENSION_ID = Ide.findOrCreateCmdID("edt.RunExtension");

    public static final int DEBUG_EXTENSION_ID = Ide.findOrCreateCmdID("edt.DebugExtension");

    public static final int DEPLOY_TO_TARGET_ID = Ide.findOrCreateCmdID("edt.DeployToTarget");

    private Actions()
    {
    }
}
