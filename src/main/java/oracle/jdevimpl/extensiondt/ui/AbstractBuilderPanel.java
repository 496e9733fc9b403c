/*
 * Base for builder panels that puts a panel's current icon and class values into the shared
 * context under a caller-chosen key, looks up and formats bundle strings, and makes Default
 * generators that TextDefaulter uses to fill one text field from another. The class-name defaults
 * join the IDE project's most recent package with a Java-identifier form of the source text.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.text.MessageFormat;

import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.ui.Default;
import oracle.jdeveloper.extensiondt.ui.MandatoryFieldController;
import oracle.jdeveloper.extensiondt.ui.NiceTraversablePanel;
import oracle.jdeveloper.extensiondt.ui.TextDefaulter;
import oracle.jdeveloper.extensiondt.util.StringUtils;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

public abstract class AbstractBuilderPanel extends NiceTraversablePanel
{
	protected final void bind(IconTextField iconField, String key)
	{
		context().put(key, iconField.getIconReference());
	}

	protected final void bind(PackageAndClassPicker picker, String key)
	{
		// The class field's component name is set to the same key that the value is stored under
		// in the context.
		picker.classField().setName(key);
		// This stores the qualified name the picker holds at the moment bind is called.
		context().put(key, picker.className().qualifiedName());
	}
	
	protected static final String __(String key)
	{
		return ExtensionDTUIBundle.get(key);
	}
	
	protected static final String format(String key, String... subst)
	{
		return MessageFormat.format(ExtensionDTUIBundle.get(key), subst);
	}

	/**
	 * Returns "" instead of null when there is no IDE context, no project or no recent package, so
	 * callers can always append to the result.
	 */
	protected final String getDefaultPackage()
	{
		Context ctxt = ideContext();
		if(ctxt==null)
		{
			return "";
		}
		Project prj = ctxt.getProject();
		if(prj==null)
		{
			return "";
		}
		JavaProject jprj = JavaProject.getInstance(prj);
		String defaultPackage = jprj.getMostRecentPackage();
		if(defaultPackage==null)
		{
			return "";
		}
		else
		{
			return defaultPackage;
		}
	}
	
	private static String joinWithDot(String firstBit, String secondBit)
	{
		// An empty package gives no leading dot: ("", "Foo") gives "Foo", and ("a.b", "Foo") gives
		// "a.b.Foo".
		if(firstBit.length()>0)
		{
			return firstBit+"."+secondBit;
		}
		else
		{
			return secondBit;
		}
	}
	
	protected final String generateClassName(String baseText)
	{
		return joinWithDot(getDefaultPackage(), StringUtils.toJavaIdentifier(baseText));
	}
	
	protected final Default classDefault(final String suffix)
	{
		return new Default() {
			@Override
			public String generate(String sourceText)
			{
				// The suffix goes after the whole qualified name, so with package "a.b" and suffix
				// "Action" the result is "a.b.", then the identifier, then "Action".
				return generateClassName(sourceText) + suffix;
			}
		};
	}
	
	protected final Default javaIdentifierDefault()
	{
		return new Default() {
			@Override
			public String generate(String sourceText)
			{
				return StringUtils.toJavaIdentifier(sourceText);
			}
		};
	}

	protected final Default idDefault()
	{
		return new Default() {
			@Override
			public String generate(String sourceText)
			{
				// The whole qualified name is lowercased, package part included.
				return generateClassName(sourceText).toLowerCase();
			}
		};
	}
	
	protected static final void textDefault(Default def, JTextComponent from, JTextComponent to)
	{
		new TextDefaulter(def).attach(from, to);
	}
	

	protected final MandatoryFieldController myMandatoryFields()
	{
		return mandatoryFields();
	}
}
