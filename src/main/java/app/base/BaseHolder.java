/*
 * Abstract subclass of BaseWidget that adds no members of its own.
 */
package app.base;

public abstract class BaseHolder extends BaseWidget {

}
