// Stand-in for the IDE host: section ids of context menus.
package oracle.ide.controller;

/**
 * Context menu section ids; sections are shown in increasing order.
 */
public interface MenuConstants
{
    float SECTION_RUN_CTXT_MENU = 3.0f;
}
