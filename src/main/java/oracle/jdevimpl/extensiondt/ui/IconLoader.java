/*
 * Resolves an IconReference to a Swing Icon and caches each result per reference under a soft
 * reference, so the garbage collector may drop it when memory runs short. Text starting with
 * "OracleIcons." is resolved by reflection against the icon class loaded through the active
 * platform's class loader. Any other text is treated as a path and tried against each source-path
 * root of the context's project. Each getInstance call returns a new loader with its own empty
 * cache.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Loads the icon for an IconReference
 */
public final class IconLoader {
    
    /**
     * Keyed by IconReference, so lookups rely on its equals and hashCode. A failed load is cached
     * as a soft reference to null, which the get check treats as a miss, so the load is retried
     * next time.
     */
    private final Map<IconReference, SoftReference<Icon>> _icons = new HashMap<IconReference, SoftReference<Icon>>();
    
    private final Context _context;
    
    
    private IconLoader( Context context) {
        this._context = context;
    }
    
    
    /**
     * The lookup and the insert take the lock separately, and loading runs outside it. Two threads
     * can therefore load the same icon at once, and the later put replaces the earlier entry.
     */
    public Icon loadIcon( IconReference ref) {
        synchronized( this) {
            SoftReference<Icon> sr = this._icons.get( ref);
            if( (sr != null) && (sr.get() != null)) 
              return sr.get();
        }
        Icon icon = loadIconImpl(ref);
        synchronized ( this) {
          this._icons.put( ref, new SoftReference<Icon>(icon));
        }
        return(icon);
    
    }
    
    
    private Icon loadIconImpl( IconReference ref) {
        return isStandardIcon( ref) ? loadStandardIcon(ref) : loadProjectIcon(ref);
        
    }
    
    
    private Icon loadStandardIcon( IconReference ref) {
        PlatformDefinition def = PlatformDefinitions.getActiveDefinition(this._context);
        Platform platform = def.getPlatform(this._context); 
        // to deal with multiple platforms in a single JDeveloper lifetime, we really need to defer
        // loading of the icon code until the class is present. We do so by parsing the class & field
        // from the string.
        
        final String iconId = ref.getIconFieldText().substring( "OracleIcons.".length());
        ClassLoader cl = platform.getClassLoader();
        try {
            // Loading through the platform's class loader binds the icon to that platform's copy
            // of the class. The named static field holds a string that is passed to the static
            // getIcon(String).
            Class oracleIcons = Class.forName("oracle.javatools.icons.OracleIcons", true, cl);
            Field iconField = oracleIcons.getDeclaredField(iconId);
            String value = (String)iconField.get(null);
            Method getIconMethod = oracleIcons.getDeclaredMethod("getIcon", new Class[] {String.class});
            return (Icon)getIconMethod.invoke(null, value);
        } catch( NoSuchFieldException nsf) {
            return null;
        } catch( Exception e) {
            // TODO - something better
            e.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * With no project there is no source path, so there is no icon. Otherwise the first source
     * root under which the text resolves to an existing file supplies the image.
     */
    private Icon loadProjectIcon(IconReference ref) {
        if( this._context.getProject() == null)
            return null;
        
        PathsConfiguration pc = PathsConfiguration.getInstance(this._context.getProject());
        URLPath sourcePath = pc.getSourcePath();
        for( URL spEntry: sourcePath) {
            URL candidate = URLFactory.newURL(spEntry, ref.getIconFieldText());
            if(URLFileSystem.exists(candidate)) {
                return new ImageIcon(candidate);
            }
        }
          
        return null;
    }
    
    
    private boolean isStandardIcon( IconReference ref) {
        return ref.getIconFieldText().startsWith( "OracleIcons.");
    }
    
    
    /**
     * A null context is refused because both load paths read it.
     */
    public static IconLoader getInstance( Context context) {
        if(context == null)
            throw new IllegalArgumentException( "Context is null!");
        return new IconLoader(context);
    }
    
}
