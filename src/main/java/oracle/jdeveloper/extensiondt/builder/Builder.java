package oracle.jdeveloper.extensiondt.builder;

import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.extensiondt.Progress;

/**
 * Creates files or manifest entries from the values a dialog page put in its data.
 */
public interface Builder
{
    /**
     * Checks the inputs; runs on the event thread. The exception's key names the field to fix.
     */
    void validate(TraversableContext data) throws BuilderException;

    /**
     * Does the work; runs on a background thread, reports a fraction from 0 to 1 and polls
     * p.isCanceled(). Results go into data.
     */
    void build(Progress p, TraversableContext data) throws BuilderException;
}
