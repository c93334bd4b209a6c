/*
 * Rewrites compiled class files in place so that references to listed Android support-library
 * classes name their AndroidX replacements. A static table of outer class names is filled once.
 * main then builds an ASM Remapper that looks names up in it, walks each directory argument, and
 * sends every class file whose bytes mention the support package through ClassReader,
 * ClassRemapper and ClassWriter before overwriting it. It ends by printing how many files were
 * written.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Does for the build what Gradle's jetifier does: the served SmartRefreshLayout 2.x classes are
 * compiled against the old Android support library, so their references are rewritten to the
 * AndroidX classes that the app runs with. Run by tools/android-res.sh on the unpacked classes:
 *   java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names with slashes, and only outer classes are listed;
     * nested classes are derived from them in map.
     */
    static final Map<String, String> MAP = new HashMap<>();

    static {
        String[][] pairs = {
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
            {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
            {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
            {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
            {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
            {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        };
        for (String[] p : pairs) {
            MAP.put(p[0], p[1]);
        }
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Splits off any nested suffix so one entry covers all inner classes, e.g.
                // android/support/v4/view/ViewPager$OnPageChangeListener looks up ViewPager and
                // becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String to = MAP.get(outer);
                if (to != null) {
                    return inner < 0 ? to : to + name.substring(inner);
                }
                // The annotation package is moved by prefix alone, so any class under it is
                // renamed without a table entry; the table is checked first.
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                // Support classes missing from the table, and all other names, pass through
                // unchanged.
                return name;
            }
        };
        int changed = 0;
        for (String dir : args) {
            List<Path> classes;
            // try-with-resources closes the directory walk, and the matches are collected into a
            // list before any file is rewritten.
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 turns each byte into one char, so the raw constant pool can be
                // searched without decoding errors; files without a match are left as they are and
                // not counted.
                if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(in);
                // Flags 0 keep the existing max stack values and frames, so neither the old nor
                // the new classes need to be loaded to compute them.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
                // A file is counted once it is written, whether or not any of its names matched.
                changed++;
            }
        }
        System.out.println("jetify: " + changed + " classes rewritten to AndroidX");
    }
}
