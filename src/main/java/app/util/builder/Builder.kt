/*
 * Empty class with no members, so its instances carry no state.
 */
package app.util.builder

class Builder
