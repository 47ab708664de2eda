package app.scoped;

/**
 * Provider binding whose value can be cached by {@link ScopedProvider}.
 */
public interface Binding extends javax.inject.Provider {}
