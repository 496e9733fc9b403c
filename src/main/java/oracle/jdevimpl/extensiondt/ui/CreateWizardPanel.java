/*
 * Collects the class, name, description, icon, category, folder and Tools-menu flag for a new
 * wizard, and hands each to bind under a fixed key on exit. The constructor lays out the fields
 * and sets the help id. onEntry marks the class, name and folder text as required and hooks the
 * icon chooser and loader. It then loads folders and categories from WizardQueryService
 * synchronously, selects the "General" folder and links the class field to the name field. The
 * default folder is chosen after the lists are loaded, because loading replaces each box's model.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.help.HelpUtils;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdevimpl.extensiondt.query.WizardQueryService;

final class CreateWizardPanel extends AbstractBuilderPanel
{
    private final JTextField _tfWizardClass = new JTextField();
    private final JTextField _tfName = new JTextField();
    private final JTextArea _taDescription = new JTextArea();
    private final IconTextField _tfIcon = new IconTextField();
    private final JButton _bIcon = new JButton();
    private final JComboBox _cmCategory = new JComboBox();
    private final JComboBox _cmFolder = new JComboBox();
    private final JCheckBox _cbToolsMenu = new JCheckBox();

    public CreateWizardPanel()
    {
        FieldLayoutBuilder b = new FieldLayoutBuilder(this);
        b.add(b.field().label().withText(__("WIZARD_NAME")).component(_tfName));
        b.add(b.field().label().withText(__("WIZARD_CLASS")).component(_tfWizardClass));
        b.add(b.field().label().withText(__("WIZARD_CATEGORY")).component(_cmCategory));
        b.add(b.field().label().withText(__("WIZARD_FOLDER")).component(_cmFolder));
        b.add(b.field().label().withText(__("WIZARD_ICON")).component(_tfIcon).button(_bIcon).withText(""));
        b.add(b.field().label().withText(__("WIZARD_DESCRIPTION")).component(new JScrollPane(_taDescription)));
        b.add(b.field().component(_cbToolsMenu).withText(__("WIZARD_TOOLS_MENU")));
        setupTextArea(_taDescription, 3);
        _cmCategory.setEditable(true);
        _cmFolder.setEditable(true);
        HelpUtils.setHelpID(this, "f1_idedextcreatewizard_html");
    }

    public void onEntry()
    {
        // The folder box's editor component is cast to JTextComponent so the typed folder can be
        // required like a text field. This assumes the box uses a text-based editor.
        setupRequiredFields(new JTextComponent[]{_tfWizardClass, _tfName,
            (JTextComponent) _cmFolder.getEditor().getEditorComponent()});
        setupIconField();
        populateCategoriesAndFolders();
        // Must run after populateCategoriesAndFolders, because setModel would discard an earlier
        // selection. Since the box is editable, "General" shows even if it is not in the list.
        selectDefaultFolder();
        setupDefaulters();
    }

    private void setupDefaulters()
    {
        // The wizard class field is filled from the name through classDefault, given "Wizard" as
        // its argument.
        textDefault(classDefault("Wizard"), _tfName, _tfWizardClass);
    }

    private void setupIconField()
    {
        _tfIcon.attachButton(_bIcon, ideContext());
        // Starts with "OracleIcons.FILE" as the icon reference, which the icon loader set next
        // resolves for display.
        _tfIcon.setText("OracleIcons.FILE");
        _tfIcon.setIconLoader(IconLoader.getInstance(ideContext()));
    }

    public void onExit()
    {
        bind(_tfWizardClass, "__wizardClass");
        bind(_tfName, "__name");
        bind(_taDescription, "__description");
        bind(_tfIcon, "__icon");
        bind(_cmCategory, "__category");
        bind(_cmFolder, "__folder");
        bind(_cbToolsMenu, "__toolsMenu");
    }

    private void selectDefaultFolder()
    {
        _cmFolder.setSelectedItem("General");
    }

    private void populateCategoriesAndFolders()
    {
        WizardQueryService query = new WizardQueryService(ideContext());
        // Folders get no blank entry, while categories get one so that no category can be chosen.
        populateComboBox(_cmFolder, query.getFolders(), false);
        populateComboBox(_cmCategory, query.getCategories(), true);
    }

    /**
     * Copies the items so the service's collection is left untouched, optionally adds "" and
     * sorts, so the blank entry always comes first. For example, {"Web", "Client"} with the blank
     * added becomes "", "Client", "Web". Duplicates are kept.
     */
    private void populateComboBox(JComboBox box, Collection<String> items, boolean addEmptyItem)
    {
        List<String> sortedItems = new ArrayList<String>(items);
        if (addEmptyItem)
        {
            sortedItems.add("");
        }
        Collections.sort(sortedItems);
        SimpleComboBoxModel<String> model = new SimpleComboBoxModel<String>();
        model.asList().addAll(sortedItems);
        box.setModel(model);
    }
}
