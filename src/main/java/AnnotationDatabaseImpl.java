/*
 * Supplies fixed lookup tables that name, by fully qualified class name, where injection happens
 * in the app: which fields, methods and constructors carry an injection annotation, which classes
 * hold any such point, and which types can be bound. Each fill method receives a collection owned
 * by the caller and adds to it, and none of them reads what another fills, so they can be called
 * in any order. The three annotation-keyed fillers share one shape: find or create the inner map
 * for an annotation name, then store one freshly built name set per declaring class.
 */
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

/**
 * The class keeps no state of its own; every entry is written as a literal inside the overridden
 * fill methods, so adding an injected member to an app class means adding its name here as well.
 */
public class AnnotationDatabaseImpl extends com.google.inject.AnnotationDatabase {

    /**
     * Fills an outer map keyed by annotation class name whose values map a declaring class name to
     * the set of its annotated field names, covering both the Guice Inject annotation and the
     * RoboGuice InjectView annotation.
     */
    @Override
    public void fillAnnotationClassesAndFieldsNames(
            HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToFieldSet) {

        String annotationClassName;
        Map<String, Set<String>> mapClassWithInjectionNameToFieldSet;
        Set<String> fieldSet;

        // The key is the annotation's fully qualified name as a string, so it must match the
        // annotation type exactly, including its package.
        annotationClassName = "com.google.inject.Inject";
        // Reusing an existing inner map keeps entries already placed under this annotation; only a
        // missing key makes a new map, so calling this method on a map that already has an Inject
        // entry merges rather than wipes it.
        mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
        if (mapClassWithInjectionNameToFieldSet == null) {
            mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
            mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
        }

        // A new set is built for each class because put stores the set itself; reusing one set
        // would make every class share the same field names.
        fieldSet = new HashSet<String>();
        fieldSet.add("actionModeBuilderProvider");
        fieldSet.add("textLoader");
        fieldSet.add("ttsPlaybackItemQueue");
        fieldSet.add("highlightManager");
        fieldSet.add("context");
        fieldSet.add("bookmarkDatabaseHelper");
        fieldSet.add("config");
        // Putting a class that is already a key replaces its whole field set instead of merging,
        // so all of a class's fields for one annotation must be listed together.
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.ReadingFragmentEpub", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("libraryService");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.Prueba", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("libraryService");
        fieldSet.add("config");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.BookList", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("helper");
        fieldSet.add("config");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.BasesDatos.SqlLiteLibraryService", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("config");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Epub.HighlightManager", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("highlightManager");
        fieldSet.add("context");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Epub.BookView.ScrollingStrategy", fieldSet);

        // ReadingPdf lists "fragment" and "configuration" here and "toolbar" under InjectView
        // below; the same class may appear in both annotation maps because each annotation has its
        // own inner map.
        fieldSet = new HashSet<String>();
        fieldSet.add("fragment");
        fieldSet.add("configuration");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.ReadingPdf", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("fragment");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.ReadingEpub", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("highlightManager");
        fieldSet.add("layoutFactory");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Epub.BookView.FixedPagesStrategy", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("textLoader");
        fieldSet.add("fixedPagesStrategyProvider");
        fieldSet.add("configuration");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Epub.BookView.BookView", fieldSet);


        // Views Injection

        annotationClassName = "roboguice.inject.InjectView";
        // Same find-or-create step as for Inject; the variable is reassigned, so from here on
        // every put goes into the InjectView map.
        mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
        if (mapClassWithInjectionNameToFieldSet == null) {
            mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
            mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
        }

        // ReadingFragmentEpub was already keyed under Inject with seven fields; this second entry
        // sits in a different inner map, so neither set overwrites the other.
        fieldSet = new HashSet<String>();
        fieldSet.add("mediaLayout");
        fieldSet.add("bookView");
        fieldSet.add("dummyView");
        fieldSet.add("playPauseButton");
        fieldSet.add("viewSwitcher");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.ReadingFragmentEpub", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("gridView");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.Prueba", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("toolbar");
        fieldSet.add("listView");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.LocalFileActivity", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("pdfView");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.ReadingFragmentPdf", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("switcher");
        fieldSet.add("recycler");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Fragment.BookList", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("toolbar");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.ReadingPdf", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("toolbar");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.ReadingEpub", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("toolbar");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.MainActivity", fieldSet);

        fieldSet = new HashSet<String>();
        fieldSet.add("toolbar");
        fieldSet.add("listView");
        mapClassWithInjectionNameToFieldSet.put("com.sylazo.lectorepub.Activitys.SdcardActivity", fieldSet);


    }


    /**
     * Fills the table of annotated methods, using the same nesting as the field table: annotation
     * name, then declaring class, then a set of method descriptors.
     */
    @Override
    public void fillAnnotationClassesAndMethods(
            HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToMethodsSet) {

        String annotationClassName;
        Map<String, Set<String>> mapClassWithInjectionNameToMethodSet;
        Set<String> methodSet;

        annotationClassName = "com.google.inject.Inject";
        mapClassWithInjectionNameToMethodSet = mapAnnotationToMapClassWithInjectionNameToMethodsSet.get(annotationClassName);
        if (mapClassWithInjectionNameToMethodSet == null) {
            mapClassWithInjectionNameToMethodSet = new HashMap<String, Set<String>>();
            mapAnnotationToMapClassWithInjectionNameToMethodsSet.put(annotationClassName, mapClassWithInjectionNameToMethodSet);
        }

        methodSet = new HashSet<String>();
        // A method entry is written as the method name, a colon, then the fully qualified
        // parameter type, so overloads of the same name are told apart by their parameter type.
        methodSet.add("setHtmlSpanner:net.nightwhistler.htmlspanner.HtmlSpanner");
        mapClassWithInjectionNameToMethodSet.put("com.sylazo.lectorepub.Epub.BookView.TextLoader", methodSet);

    }


    /**
     * Fills the table of annotated constructors with the same nesting and descriptor format as the
     * method table.
     */
    @Override
    public void fillAnnotationClassesAndConstructors(
            HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToConstructorsSet) {

        String annotationClassName;
        Map<String, Set<String>> mapClassWithInjectionNameToConstructorSet;
        Set<String> constructorSet;

        annotationClassName = "com.google.inject.Inject";
        mapClassWithInjectionNameToConstructorSet = mapAnnotationToMapClassWithInjectionNameToConstructorsSet.get(annotationClassName);
        if (mapClassWithInjectionNameToConstructorSet == null) {
            mapClassWithInjectionNameToConstructorSet = new HashMap<String, Set<String>>();
            mapAnnotationToMapClassWithInjectionNameToConstructorsSet.put(annotationClassName, mapClassWithInjectionNameToConstructorSet);
        }

        constructorSet = new HashSet<String>();
        // "<init>" is the JVM's internal name for a constructor, so this entry means a constructor
        // taking a single android.content.Context; the three classes below each list exactly this
        // one constructor.
        constructorSet.add("<init>:android.content.Context");
        mapClassWithInjectionNameToConstructorSet.put("com.sylazo.lectorepub.Configuration", constructorSet);

        constructorSet = new HashSet<String>();
        constructorSet.add("<init>:android.content.Context");
        mapClassWithInjectionNameToConstructorSet.put("com.sylazo.lectorepub.Bookmark.BookmarkDatabaseHelper", constructorSet);

        constructorSet = new HashSet<String>();
        constructorSet.add("<init>:android.content.Context");
        mapClassWithInjectionNameToConstructorSet.put("com.sylazo.lectorepub.BasesDatos.LibraryDatabaseHelper", constructorSet);

    }


    /**
     * Adds the name of every class that has at least one injection point in the three tables
     * above; the list holds exactly the 18 class names keyed there and nothing more.
     */
    @Override
    public void fillClassesContainingInjectionPointSet(final HashSet<String> classesContainingInjectionPointsSet) {

        // Adding to a HashSet ignores duplicates, so a class with both field and view injection,
        // such as this one, needs only one entry; a class left out here while present in a table
        // above would no longer match that invariant.
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Fragment.ReadingFragmentEpub");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Fragment.Prueba");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Configuration");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Activitys.LocalFileActivity");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Fragment.ReadingFragmentPdf");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.BasesDatos.SqlLiteLibraryService");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Epub.BookView.TextLoader");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Epub.BookView.ScrollingStrategy");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Activitys.ReadingEpub");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Activitys.MainActivity");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Bookmark.BookmarkDatabaseHelper");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Fragment.BookList");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.BasesDatos.LibraryDatabaseHelper");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Epub.HighlightManager");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Activitys.ReadingPdf");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Epub.BookView.FixedPagesStrategy");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Epub.BookView.BookView");
        classesContainingInjectionPointsSet.add("com.sylazo.lectorepub.Activitys.SdcardActivity");
    }


    /**
     * Adds the names of types that appear as injected field types, method parameters or
     * constructor parameters, mixing framework types, third-party views and app classes in one
     * flat set.
     */
    @Override
    public void fillBindableClasses(final HashSet<String> injectedClasses) {
        // Entries have no required order, and repeating a name is harmless because the target is a
        // set.
        injectedClasses.add("com.sylazo.lectorepub.Fragment.ReadingFragmentEpub");
        injectedClasses.add("android.support.design.widget.NavigationView");
        injectedClasses.add("android.content.Context");
        injectedClasses.add("android.widget.ImageButton");
        injectedClasses.add("android.widget.LinearLayout");
        injectedClasses.add("android.widget.GridView");
        injectedClasses.add("net.nightwhistler.htmlspanner.HtmlSpanner");
        injectedClasses.add("android.support.v4.view.ViewPager");
        injectedClasses.add("android.media.AudioManager");
        injectedClasses.add("android.support.design.widget.TabLayout");
        injectedClasses.add("android.widget.SeekBar");
        injectedClasses.add("android.telephony.TelephonyManager");
        injectedClasses.add("com.joanzapata.pdfview.PDFView");
        injectedClasses.add("com.sylazo.lectorepub.BasesDatos.LibraryDatabaseHelper");
        injectedClasses.add("android.support.v4.widget.DrawerLayout");
        injectedClasses.add("android.widget.ViewSwitcher");
        injectedClasses.add("com.sylazo.lectorepub.Configuration");
        injectedClasses.add("com.sylazo.lectorepub.Fragment.ReadingFragmentPdf");
        injectedClasses.add("android.support.design.widget.FloatingActionButton");
        injectedClasses.add("com.sylazo.lectorepub.Epub.BookView.TextLoader");
        injectedClasses.add("com.sylazo.lectorepub.Epub.scheduling.TaskQueue");
        injectedClasses.add("com.sylazo.lectorepub.Epub.tts.TTSPlaybackQueue");
        injectedClasses.add("com.sylazo.lectorepub.Epub.AnimatedImageView");
        injectedClasses.add("android.support.v7.widget.RecyclerView");
        injectedClasses.add("com.sylazo.lectorepub.BasesDatos.LibraryService");
        // Provider is listed by its raw type only; fields such as actionModeBuilderProvider and
        // fixedPagesStrategyProvider carry no type argument in these string tables.
        injectedClasses.add("com.google.inject.Provider");
        injectedClasses.add("com.sylazo.lectorepub.Bookmark.BookmarkDatabaseHelper");
        injectedClasses.add("android.widget.TextView");
        injectedClasses.add("android.support.v7.widget.Toolbar");
        injectedClasses.add("android.widget.RelativeLayout");
        injectedClasses.add("com.sylazo.lectorepub.Epub.HighlightManager");
        injectedClasses.add("com.sylazo.lectorepub.Epub.BookView.StaticLayoutFactory");
        injectedClasses.add("android.widget.ListView");
        injectedClasses.add("com.sylazo.lectorepub.Epub.BookView.BookView");

        // FragmentManager types are added only when the FragmentUtil flags are true, so the
        // resulting set can differ between runtimes; with both flags false neither name is added.
        if (FragmentUtil.hasNative)
            injectedClasses.add("android.app.FragmentManager");
        // This check is independent of the one above, so when both flags are true both the native
        // and support FragmentManager names end up in the set.
        if (FragmentUtil.hasSupport)
            injectedClasses.add("android.support.v4.app.FragmentManager");

    }
}
