/*
 * Collects the name, parent page, data model class, id and panel class for a new settings page,
 * and hands each value to bind under a fixed key when the panel is left. onEntry marks the
 * required fields and links the id and class fields to the name field. It then fills the parent
 * and model combo boxes off the event thread through backgroundPopulate, which disables a box,
 * runs a Callable in a SwingWorker and installs a sorted model when it finishes. Model candidates
 * come from scanning project classes for HashStructureAdapter subtypes that have a static
 * getInstance(PropertyStorage) factory. Subclasses pick a different page tree by overriding
 * defaultParent.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.ide.util.SwingWorker;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.ui.Default;
import oracle.jdeveloper.extensiondt.util.StringUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.extensiondt.query.SettingsUIQueryService;

class CreatePreferencePagePanel extends AbstractBuilderPanel
{
    private final JTextField name = new JTextField();
    private final JComboBox parent = new JComboBox();
    private final JComboBox model = new JComboBox();
    private final JButton newModel = new JButton();
    private final JTextField id = new JTextField();
    private final PackageAndClassPicker packageAndClass =
        new PackageAndClassPicker.Builder()
            .classPrompt(__("PREF_PANEL_CLASS"))
            .build();

    public CreatePreferencePagePanel()
    {
        FieldLayoutBuilder b = createLayoutBuilder();
        b.add(b.field().label().withText(__("PREF_NAME")).component(name));
        b.add(b.field().label().withText(__("PREF_PARENT")).component(parent));
        // The button beside the model box gets empty text because setupIconicButton below gives it
        // an icon and a tooltip instead.
        b.add(b.field().label().withText(__("PREF_MODEL")).component(model).button(newModel).withText(""));
        b.add(b.field().label().withText(__("PREF_ID")).component(id));
        packageAndClass.add(b);
        setupIconicButton(newModel, OracleIcons.getIcon("new.png"), __("PREF_HSA"));
    }

    public String getHelpID()
    {
        return HELP_ID;
    }

    /**
     * Required fields and defaulters are set up first; both combo loads then start in the
     * background, so each box stays disabled until its worker finishes.
     */
    protected final void onEntry()
    {
        setupRequiredFields();
        setupDefaulters();
        setupParent();
        setupModel();
    }

    protected final void onExit()
    {
        bind(name, "__name");
        bind(model, "__datamodel");
        bind(packageAndClass, "__className");
        bind(parent, "__parent");
        bind(id, "__id");
    }

    /**
     * Called on the worker thread from setupParent's Callable, never directly on the event thread.
     */
    private final Collection<SettingsUIQueryService.Page> parentPages()
    {
        return new SettingsUIQueryService(ideContext()).pagesForRoot(defaultParent());
    }

    /**
     * This root is used both to query the candidate pages and as the initial selection;
     * CreateProjectPagePanel returns "/Project" instead.
     */
    protected String defaultParent()
    {
        return "/preferences";
    }

    private void setupRequiredFields()
    {
        setupRequiredFields(new JTextComponent[]{name, id});
        packageAndClass.configure(this);
    }

    private void setupDefaulters()
    {
        // As the user types a name, the id and the class field are filled from it by their Default
        // generators unless the user has typed there.
        textDefault(idDefault(), name, id);
        textDefault(panelClassDefault(), name, packageAndClass.classField());
    }

    /**
     * The generated class name is the name converted by StringUtils.toJavaIdentifier, with "Panel"
     * appended.
     */
    private Default panelClassDefault()
    {
        return new Default()
        {
            public String generate(String sourceText)
            {
                return StringUtils.toJavaIdentifier(sourceText) + "Panel";
            }
        };
    }

    private void setupParent()
    {
        // The box is editable so a path that is not in the loaded list can be typed. The default
        // is selected before the load so the box shows a value while it is disabled.
        parent.setEditable(true);
        parent.setSelectedItem(defaultParent());
        parent.setRenderer(new PageRenderer());
        backgroundPopulate(parent, new Callable<Collection>()
        {
            @Override
            public Collection call()
            {
                return CreatePreferencePagePanel.this.parentPages();
            }
        },
        new Runnable()
        {
            @Override
            public void run()
            {
                // The selection is set again after loading because backgroundPopulate swaps in a
                // new model, which drops the earlier selection.
                parent.setSelectedItem(defaultParent());
            }
        });
    }

    private void setupModel()
    {
        newModel.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The model list is reloaded only when the wizard reports success; a cancelled
                // wizard leaves the box unchanged.
                if (new CreateHashStructureAdapterWizard().invoke(ideContext()))
                {
                    // Keeps the current model instance; populateModel installs a fresh model, so
                    // this one still holds the list from before the wizard ran.
                    final SimpleComboBoxModel oldModel = (SimpleComboBoxModel) model.getModel();
                    model.setSelectedItem(null);
                    populateModel(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // select the first item that was not there before the wizard ran
                            SimpleComboBoxModel newModel = (SimpleComboBoxModel) model.getModel();
                            // The new model is sorted, so the first new entry in sort order wins.
                            // For example, if the old list is {A, B} and the new one is {A, B, C},
                            // C is selected.
                            for (Object o : newModel)
                            {
                                if (!oldModel.asList().contains(o))
                                {
                                    model.setSelectedItem(o);
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });
        // Initial load with no follow-up task; the new-model button stays disabled until it
        // completes.
        populateModel(null);
    }

    /**
     * The new-model button is disabled for the whole reload and re-enabled only after taskWhenDone
     * has run, so the wizard cannot be started again while a list is loading.
     */
    private void populateModel(final Runnable taskWhenDone)
    {
        model.setEditable(true);
        newModel.setEnabled(false);
        backgroundPopulate(model, new Callable<Collection>()
        {
            @Override
            public Collection call()
            {
                return CreatePreferencePagePanel.this.findHashStructureAdapters();
            }
        },
        new Runnable()
        {
            @Override
            public void run()
            {
                if (taskWhenDone != null)
                {
                    taskWhenDone.run();
                }
                newModel.setEnabled(true);
            }
        });
    }

    /**
     * The populate Callable runs on a worker thread and must not touch Swing. finished runs the
     * model swap and edtTaskWhenDone afterwards; the tooltip tells the user the box is loading
     * meanwhile.
     */
    private void backgroundPopulate(final JComboBox box, final Callable<Collection> populate, final Runnable edtTaskWhenDone)
    {
        box.setEnabled(false);
        box.setToolTipText(__("LOADING_DATA"));
        SwingWorker worker = new SwingWorker()
        {
            @Override
            public Object construct()
            {
                try
                {
                    // A query that throws is printed and yields null as the worker's value, which
                    // finished then passes to sortedModel.
                    return populate.call();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void finished()
            {
                box.setEnabled(true);
                box.setToolTipText(null);
                // Replaces the whole model, which is why callers restore or choose a selection in
                // edtTaskWhenDone.
                box.setModel(SimpleComboBoxModel.sortedModel((Collection) getValue()));
                if (edtTaskWhenDone != null)
                {
                    edtTaskWhenDone.run();
                }
            }
        };
        worker.start();
    }

    private Collection<String> findHashStructureAdapters()
    {
        return findClassesOfType("oracle.javatools.data.HashStructureAdapter");
    }

    /**
     * Scans every class name the project's locator knows. It skips the java., sun., com.sun. and
     * javax. prefixes and keeps classes whose URL uses the file protocol, so classes found through
     * jar URLs are excluded. It also requires a static getInstance factory and requiredType
     * somewhere in the hierarchy.
     */
    private Collection<String> findClassesOfType(String requiredType)
    {
        JavaManager jm = JavaManager.getInstance(ideContext().getProject());
        Collection<String> classNames = jm.getJavaClassLocator().getAllClasses();
        Collection<String> selectedClasses = new ArrayList<String>();
        for (String className : classNames)
        {
            if (className.startsWith("java.") || className.startsWith("sun.")
                || className.startsWith("com.sun.") || className.startsWith("javax."))
            {
                continue;
            }
            JavaClass cls = jm.getClass(className);
            URL url = cls.getURL();
            if ("file".equals(url.getProtocol()))
            {
                if (hasGetInstanceMethod(jm, cls))
                {
                    Collection<JavaType> types = cls.getHierarchy();
                    for (JavaType type : types)
                    {
                        if (requiredType.equals(type.getQualifiedName()))
                        {
                            selectedClasses.add(cls.getQualifiedName());
                        }
                    }
                }
            }
        }
        return selectedClasses;
    }

    /**
     * True only for a static getInstance taking PropertyStorage whose return type is the very
     * JavaClass object being tested; the return type is compared by reference.
     */
    private boolean hasGetInstanceMethod(JavaManager mgr, JavaClass cls)
    {
        JavaClass storage = mgr.getClass("oracle.javatools.data.PropertyStorage");
        JavaMethod method = cls.getMethod("getInstance", new JavaType[]{storage});
        return method != null && method.isStatic() && method.getReturnType() == cls;
    }

    /**
     * Shows a page's label, or the top-level text when the label is empty, and indents each entry
     * by its depth in the path.
     */
    private class PageRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus)
        {
            Component c = super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);
            if (value instanceof SettingsUIQueryService.Page)
            {
                SettingsUIQueryService.Page page = (SettingsUIQueryService.Page) value;
                setText((page.label().length() == 0) ? __("PREF_TOP_LEVEL") : page.label());
                // For example, "/preferences/foo" splits into "", "preferences", "foo", so there
                // are three parts and the indent is (3 - 2) * 10 = 10 pixels. "/preferences"
                // splits into two parts and gets no indent.
                int pathSize = page.path().split("/").length;
                setBorder(BorderFactory.createEmptyBorder(0, (pathSize - 2) * 10, 0, 0));
            }
            // DefaultListCellRenderer returns itself, so the setText and setBorder calls above
            // apply to the returned component.
            return c;
        }
    }
    
    private static final String HELP_ID = "f1_idedextcreatepreferences_html";
}
