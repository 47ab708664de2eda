/*
 * Creates the twenty-four view model factories for one AppComponent in a single constructor and
 * exposes each as a field. Callers therefore pick a factory by field, not by passing an index.
 * Each factory holds the component and this module, and both links lead to the same AppComponent.
 * Cases 9 and 17, which go through the module, therefore read the same component's providers as
 * the rest. Construction builds only the factory objects; view models and repositories appear only
 * when a factory's get() runs.
 */
package app.di;

/**
 * Holds one BindingFactory per view model index, 0 to 23, each with this module as its parent.
 */
public final class BindingModule {
    /**
     * Shared with every factory, both directly and through each factory's parent link, so the two
     * paths read one component.
     */
    public final AppComponent singleton;

    /**
     * Each field's number matches the caseIndex given to its factory. Renumbering one without the
     * other changes which view model it creates.
     */
    public final BindingFactory provider0;
    public final BindingFactory provider1;
    public final BindingFactory provider2;
    public final BindingFactory provider3;
    public final BindingFactory provider4;
    public final BindingFactory provider5;
    public final BindingFactory provider6;
    public final BindingFactory provider7;
    public final BindingFactory provider8;
    public final BindingFactory provider9;
    public final BindingFactory provider10;
    public final BindingFactory provider11;
    public final BindingFactory provider12;
    public final BindingFactory provider13;
    public final BindingFactory provider14;
    public final BindingFactory provider15;
    public final BindingFactory provider16;
    public final BindingFactory provider17;
    public final BindingFactory provider18;
    public final BindingFactory provider19;
    public final BindingFactory provider20;
    public final BindingFactory provider21;
    public final BindingFactory provider22;
    public final BindingFactory provider23;

    /**
     * A second BindingModule for the same component gives a second set of factories. Because each
     * factory builds new view models per get(), the two sets produce equivalent objects.
     */
    public BindingModule(AppComponent singleton) {
    this.singleton = singleton;

    // Factories receive this before the constructor finishes. They read parent.singleton only
    // inside get(), and singleton is already assigned above.
    this.provider0 = new BindingFactory(singleton, this, 0);
    this.provider1 = new BindingFactory(singleton, this, 1);
    this.provider2 = new BindingFactory(singleton, this, 2);
    this.provider3 = new BindingFactory(singleton, this, 3);
    this.provider4 = new BindingFactory(singleton, this, 4);
    this.provider5 = new BindingFactory(singleton, this, 5);
    this.provider6 = new BindingFactory(singleton, this, 6);
    this.provider7 = new BindingFactory(singleton, this, 7);
    this.provider8 = new BindingFactory(singleton, this, 8);
    this.provider9 = new BindingFactory(singleton, this, 9);
    this.provider10 = new BindingFactory(singleton, this, 10);
    this.provider11 = new BindingFactory(singleton, this, 11);
    this.provider12 = new BindingFactory(singleton, this, 12);
    this.provider13 = new BindingFactory(singleton, this, 13);
    this.provider14 = new BindingFactory(singleton, this, 14);
    this.provider15 = new BindingFactory(singleton, this, 15);
    this.provider16 = new BindingFactory(singleton, this, 16);
    this.provider17 = new BindingFactory(singleton, this, 17);
    this.provider18 = new BindingFactory(singleton, this, 18);
    this.provider19 = new BindingFactory(singleton, this, 19);
    this.provider20 = new BindingFactory(singleton, this, 20);
    this.provider21 = new BindingFactory(singleton, this, 21);
    this.provider22 = new BindingFactory(singleton, this, 22);
    this.provider23 = new BindingFactory(singleton, this, 23);
  }

}
