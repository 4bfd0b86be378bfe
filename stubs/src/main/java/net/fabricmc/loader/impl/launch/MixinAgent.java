package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Stand-in for what the Fabric loader does to a mod's classes as they load (a Java agent given to
 * the host and the tests): applies the mixins listed in each mod's mixin config (@Inject at HEAD or
 * TAIL with cancellable callbacks, @Shadow, @Invoker, @Accessor, and the mixin's own members and interfaces),
 * resolving target names through the config's refmap, and routes each @ExpectPlatform method to
 * {@code <package>.<platform>.<Class>Impl}, the platform taken from the build's PlatformMethods.
 */
public class MixinAgent implements ClassFileTransformer {
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    private static final String EXPECT_PLATFORM = "Ldev/architectury/injectables/annotations/ExpectPlatform;";

    private Map<String, List<ClassNode>> mixinsByTarget;
    private final Map<String, Map<String, String>> refmap = new HashMap<>();
    private String platform;

    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || loader == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                || name.startsWith("org/objectweb/") || name.startsWith("com/google/") || name.startsWith("org/junit/")) return null;
        try {
            synchronized (this) {
                if (mixinsByTarget == null) loadConfigs(loader);
            }
            List<ClassNode> mixins = mixinsByTarget.get(name);
            boolean expect = contains(bytes, EXPECT_PLATFORM);
            boolean accessor = isAccessorMixin(name);
            if (mixins == null && !expect && !accessor) return null;
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, 0);
            if (mixins != null) for (ClassNode mixin : mixins) apply(mixin, node);
            if (expect) routePlatformMethods(node, loader);
            if (accessor) implementInvokers(node);
            ClassWriter writer = new HierarchyWriter(loader);
            node.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("[MixinAgent] failed to transform " + name + ": " + t);
            t.printStackTrace();
            return null;
        }
    }

    // ---- configs ----

    private void loadConfigs(ClassLoader loader) throws IOException {
        mixinsByTarget = new HashMap<>();
        for (Enumeration<URL> mods = loader.getResources("fabric.mod.json"); mods.hasMoreElements(); ) {
            JsonObject mod = read(mods.nextElement().openStream()).getAsJsonObject();
            if (!mod.has("mixins")) continue;
            for (JsonElement cfgName : mod.getAsJsonArray("mixins")) {
                String file = cfgName.isJsonObject() ? cfgName.getAsJsonObject().get("config").getAsString() : cfgName.getAsString();
                JsonObject cfg = read(loader.getResourceAsStream(file)).getAsJsonObject();
                String pkg = cfg.get("package").getAsString().replace('.', '/');
                if (cfg.has("refmap")) {
                    InputStream in = loader.getResourceAsStream(cfg.get("refmap").getAsString());
                    if (in != null) {
                        JsonObject mappings = read(in).getAsJsonObject().getAsJsonObject("mappings");
                        for (Map.Entry<String, JsonElement> e : mappings.entrySet()) {
                            Map<String, String> m = refmap.computeIfAbsent(e.getKey(), k -> new HashMap<>());
                            for (Map.Entry<String, JsonElement> t : e.getValue().getAsJsonObject().entrySet()) m.put(t.getKey(), t.getValue().getAsString());
                        }
                    }
                }
                // All three lists are applied whatever the side, unlike Mixin, which applies the
                // client list only on a physical client and the server list only on a dedicated
                // server.
                for (String list : new String[] { "mixins", "client", "server" }) {
                    if (!cfg.has(list)) continue;
                    for (JsonElement m : cfg.getAsJsonArray(list)) {
                        String mixinName = pkg + "/" + m.getAsString().replace('.', '/');
                        ClassNode mixin = new ClassNode();
                        try (InputStream in = loader.getResourceAsStream(mixinName + ".class")) {
                            if (in == null) throw new IOException("Mixin class " + mixinName + " not found");
                            new ClassReader(in).accept(mixin, 0);
                        }
                        for (Type target : targets(mixin)) mixinsByTarget.computeIfAbsent(target.getInternalName(), k -> new ArrayList<>()).add(mixin);
                    }
                }
            }
        }
    }

    private static JsonElement read(InputStream in) throws IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static List<Type> targets(ClassNode mixin) {
        List<Type> out = new ArrayList<>();
        AnnotationNode a = annotation(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        if (a == null) a = annotation(mixin.visibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        Object value = a == null ? null : value(a, "value");
        if (value instanceof List<?> list) for (Object t : list) out.add((Type) t);
        return out;
    }

    private boolean isAccessorMixin(String name) {
        for (List<ClassNode> l : mixinsByTarget.values())
            for (ClassNode m : l) if (m.name.equals(name) && (m.access & Opcodes.ACC_INTERFACE) != 0) return true;
        return false;
    }

    // ---- applying a mixin ----

    private void apply(ClassNode mixin, ClassNode target) {
        for (String itf : mixin.interfaces) if (!target.interfaces.contains(itf)) target.interfaces.add(itf);
        if ((mixin.access & Opcodes.ACC_INTERFACE) != 0) {
            widenInvokerTargets(mixin, target);
            implementAccessors(mixin, target);
            return;
        }
        for (FieldNode f : mixin.fields) {
            if (isShadow(f.invisibleAnnotations) || isShadow(f.visibleAnnotations)) continue;
            target.fields.add(new FieldNode(f.access, f.name, f.desc, f.signature, f.value));
        }
        for (MethodNode m : mixin.methods) {
            if (m.name.equals("<init>") || isShadow(m.invisibleAnnotations) || isShadow(m.visibleAnnotations)) continue;
            if (m.name.equals("<clinit>")) continue;
            AnnotationNode inject = annotation(m.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            if (inject == null) inject = annotation(m.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            MethodNode copy = copy(m, mixin.name, target.name);
            if (inject != null) {
                copy.name = "handler$" + mixin.name.substring(mixin.name.lastIndexOf('/') + 1) + "$" + m.name;
                target.methods.add(copy);
                inject(mixin, target, copy, inject);
            } else {
                target.methods.add(copy);
            }
        }
    }

    /** Copies a mixin method, pointing its references to the mixin class at the target. */
    private static MethodNode copy(MethodNode m, String from, String to) {
        MethodNode copy = new MethodNode(m.access, m.name, m.desc, m.signature, m.exceptions.toArray(new String[0]));
        m.accept(copy);
        copy.invisibleAnnotations = null;
        copy.visibleAnnotations = null;
        copy.localVariables = null;
        for (AbstractInsnNode insn : copy.instructions) {
            if (insn instanceof FieldInsnNode f && f.owner.equals(from)) f.owner = to;
            else if (insn instanceof MethodInsnNode mi && mi.owner.equals(from)) mi.owner = to;
            else if (insn instanceof TypeInsnNode t && t.desc.equals(from)) t.desc = to;
        }
        return copy;
    }

    private void inject(ClassNode mixin, ClassNode target, MethodNode handler, AnnotationNode inject) {
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        String at = "HEAD";
        Object atList = value(inject, "at");
        // Only the first @At is used, whereas Mixin injects at every point listed in the at array.
        if (atList instanceof List<?> l && !l.isEmpty()) at = (String) value((AnnotationNode) l.get(0), "value");
        @SuppressWarnings("unchecked")
        List<String> methods = (List<String>) value(inject, "method");
        for (String selector : methods) {
            MethodNode targetMethod = resolve(mixin.name, target, selector);
            if (targetMethod == null) throw new IllegalStateException("Injection target " + selector + " of " + mixin.name + " not found in " + target.name);
            injectCall(target, targetMethod, handler, at, cancellable);
        }
    }

    private MethodNode resolve(String mixinName, ClassNode target, String selector) {
        String mapped = refmap.getOrDefault(mixinName, Map.of()).get(selector);
        String name = selector, desc = null;
        if (mapped != null) {
            String s = mapped.startsWith("L") && mapped.contains(";") ? mapped.substring(mapped.indexOf(';') + 1) : mapped;
            name = s.contains("(") ? s.substring(0, s.indexOf('(')) : s;
            desc = s.contains("(") ? s.substring(s.indexOf('(')) : null;
        } else if (selector.contains("(")) {
            name = selector.substring(0, selector.indexOf('('));
            desc = selector.substring(selector.indexOf('('));
        }
        for (MethodNode m : target.methods) if (m.name.equals(name) && (desc == null || m.desc.equals(desc))) return m;
        return null;
    }

    private static void injectCall(ClassNode target, MethodNode method, MethodNode handler, String at, boolean cancellable) {
        Type returnType = Type.getReturnType(method.desc);
        boolean returnable = returnType.getSort() != Type.VOID;
        String ciType = returnable ? CIR : CI;
        boolean isStatic = (method.access & Opcodes.ACC_STATIC) != 0;
        Type[] args = Type.getArgumentTypes(method.desc);
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        // The handler gets all the target's arguments whenever it declares more than the callback
        // parameter; captured locals, which Mixin can pass after the callback, are never supplied.
        boolean passArgs = handlerArgs.length > 1;
        InsnList call = new InsnList();
        int ciSlot = method.maxLocals;
        method.maxLocals += 1;
        call.add(new TypeInsnNode(Opcodes.NEW, ciType));
        call.add(new InsnNode(Opcodes.DUP));
        call.add(new LdcInsnNode(method.name));
        call.add(new InsnNode(cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, ciType, "<init>", "(Ljava/lang/String;Z)V", false));
        call.add(new VarInsnNode(Opcodes.ASTORE, ciSlot));
        boolean handlerStatic = (handler.access & Opcodes.ACC_STATIC) != 0;
        if (!handlerStatic) call.add(new VarInsnNode(Opcodes.ALOAD, 0));
        if (passArgs) {
            int slot = isStatic ? 0 : 1;
            for (Type t : args) {
                call.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot));
                slot += t.getSize();
            }
        }
        call.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
        call.add(new MethodInsnNode(handlerStatic ? Opcodes.INVOKESTATIC : Opcodes.INVOKESPECIAL, target.name, handler.name, handler.desc, false));
        if (cancellable) {
            LabelNode go = new LabelNode();
            call.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
            call.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, ciType, "isCancelled", "()Z", false));
            call.add(new JumpInsnNode(Opcodes.IFEQ, go));
            if (returnable) {
                call.add(new VarInsnNode(Opcodes.ALOAD, ciSlot));
                call.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                unbox(call, returnType);
                call.add(new InsnNode(returnType.getOpcode(Opcodes.IRETURN)));
            } else {
                call.add(new InsnNode(Opcodes.RETURN));
            }
            call.add(go);
        }
        if (at.equals("HEAD")) {
            method.instructions.insert(call);
        } else {
            // Any point other than HEAD lands only before the last return instruction, as Mixin
            // does for TAIL, whereas Mixin's RETURN injects before every return instruction.
            AbstractInsnNode last = null;
            for (AbstractInsnNode insn : method.instructions) {
                int op = insn.getOpcode();
                if (op >= Opcodes.IRETURN && op <= Opcodes.RETURN) last = insn;
            }
            if (last == null) throw new IllegalStateException("No return in " + method.name);
            method.instructions.insertBefore(last, call);
        }
        if ((handler.access & Opcodes.ACC_STATIC) == 0) handler.access = (handler.access & ~(Opcodes.ACC_PUBLIC | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PRIVATE;
    }

    private static void unbox(InsnList list, Type t) {
        String box = switch (t.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean"; case Type.INT -> "java/lang/Integer"; case Type.FLOAT -> "java/lang/Float";
            case Type.DOUBLE -> "java/lang/Double"; case Type.LONG -> "java/lang/Long"; case Type.SHORT -> "java/lang/Short";
            case Type.BYTE -> "java/lang/Byte"; case Type.CHAR -> "java/lang/Character"; default -> null;
        };
        if (box == null) {
            list.add(new TypeInsnNode(Opcodes.CHECKCAST, t.getInternalName()));
            return;
        }
        list.add(new TypeInsnNode(Opcodes.CHECKCAST, box));
        list.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, box, t.getClassName() + "Value", "()" + t.getDescriptor(), false));
    }

    // ---- @Invoker accessors ----

    /** The method an invoker calls becomes public, so the accessor interface may call it. */
    private void widenInvokerTargets(ClassNode accessor, ClassNode target) {
        for (MethodNode m : accessor.methods) {
            AnnotationNode inv = annotation(m.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Invoker;");
            if (inv == null) continue;
            MethodNode t = resolve(accessor.name, target, (String) value(inv, "value"));
            if (t == null) throw new IllegalStateException("Invoker target " + value(inv, "value") + " not found in " + target.name);
            t.access = (t.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PUBLIC;
        }
    }

    /** The target implements the accessor interface: each @Accessor getter returns the field it names. */
    private void implementAccessors(ClassNode accessor, ClassNode target) {
        for (MethodNode m : accessor.methods) {
            AnnotationNode acc = annotation(m.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Accessor;");
            if (acc == null) continue;
            // The field name must come from the annotation value here; Mixin also infers it from
            // an accessor method name such as getFoo when the value is left empty.
            String selector = (String) value(acc, "value");
            String mapped = refmap.getOrDefault(accessor.name, Map.of()).getOrDefault(selector, selector);
            String s = mapped.startsWith("L") && mapped.contains(";") ? mapped.substring(mapped.indexOf(';') + 1) : mapped;
            String name = s.contains(":") ? s.substring(0, s.indexOf(':')) : s;
            if (target.fields.stream().noneMatch(f -> f.name.equals(name))) throw new IllegalStateException("Accessor target " + selector + " not found in " + target.name);
            Type type = Type.getReturnType(m.desc);
            // Only getters are produced; Mixin also turns an @Accessor method that takes one
            // argument and returns void into a setter that assigns the field, which this stub does
            // not.
            MethodNode getter = new MethodNode(Opcodes.ACC_PUBLIC, m.name, m.desc, null, null);
            getter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getter.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, target.name, name, type.getDescriptor()));
            getter.instructions.add(new InsnNode(type.getOpcode(Opcodes.IRETURN)));
            target.methods.add(getter);
            if (!target.interfaces.contains(accessor.name)) target.interfaces.add(accessor.name);
        }
    }

    /** Each static @Invoker method of an accessor interface calls its target. */
    private void implementInvokers(ClassNode accessor) {
        Type target = targets(accessor).get(0);
        for (MethodNode m : accessor.methods) {
            AnnotationNode inv = annotation(m.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Invoker;");
            if (inv == null || (m.access & Opcodes.ACC_STATIC) == 0) continue;
            String selector = (String) value(inv, "value");
            String mapped = refmap.getOrDefault(accessor.name, Map.of()).get(selector);
            String name = selector;
            if (mapped != null) {
                String s = mapped.substring(mapped.indexOf(';') + 1);
                name = s.contains("(") ? s.substring(0, s.indexOf('(')) : s;
            }
            InsnList body = new InsnList();
            int slot = 0;
            for (Type t : Type.getArgumentTypes(m.desc)) {
                body.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot));
                slot += t.getSize();
            }
            body.add(new MethodInsnNode(Opcodes.INVOKESTATIC, target.getInternalName(), name, m.desc, false));
            body.add(new InsnNode(Type.getReturnType(m.desc).getOpcode(Opcodes.IRETURN)));
            m.instructions = body;
            m.tryCatchBlocks.clear();
            m.localVariables = null;
        }
    }

    // ---- @ExpectPlatform ----

    private void routePlatformMethods(ClassNode node, ClassLoader loader) throws Exception {
        for (MethodNode m : node.methods) {
            if (annotation(m.invisibleAnnotations, EXPECT_PLATFORM) == null && annotation(m.visibleAnnotations, EXPECT_PLATFORM) == null) continue;
            String pkg = node.name.substring(0, node.name.lastIndexOf('/'));
            String simple = node.name.substring(node.name.lastIndexOf('/') + 1);
            String impl = pkg + "/" + platform(loader) + "/" + simple + "Impl";
            InsnList body = new InsnList();
            int slot = 0;
            for (Type t : Type.getArgumentTypes(m.desc)) {
                body.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot));
                slot += t.getSize();
            }
            body.add(new MethodInsnNode(Opcodes.INVOKESTATIC, impl, m.name, m.desc, false));
            body.add(new InsnNode(Type.getReturnType(m.desc).getOpcode(Opcodes.IRETURN)));
            m.instructions = body;
            m.tryCatchBlocks.clear();
            m.localVariables = null;
        }
    }

    /** The platform the build's architectury_inject_*.PlatformMethods answers. */
    private String platform(ClassLoader loader) throws Exception {
        if (platform != null) return platform;
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            java.nio.file.Path p = java.nio.file.Paths.get(entry);
            if (!java.nio.file.Files.isDirectory(p)) continue;
            try (var dirs = java.nio.file.Files.list(p)) {
                for (java.nio.file.Path d : (Iterable<java.nio.file.Path>) dirs::iterator) {
                    if (d.getFileName().toString().startsWith("architectury_inject_") && java.nio.file.Files.exists(d.resolve("PlatformMethods.class"))) {
                        Class<?> c = Class.forName(d.getFileName() + ".PlatformMethods", true, loader);
                        return platform = (String) c.getMethod("getCurrentTarget").invoke(null);
                    }
                }
            }
        }
        throw new IllegalStateException("No architectury_inject_*.PlatformMethods on the class path");
    }

    // ---- helpers ----

    private static boolean isShadow(List<AnnotationNode> annotations) {
        return annotation(annotations, "Lorg/spongepowered/asm/mixin/Shadow;") != null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        if (annotations == null) return null;
        for (AnnotationNode a : annotations) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        if (a.values == null) return null;
        for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }

    private static boolean contains(byte[] bytes, String s) {
        byte[] needle = s.getBytes(StandardCharsets.UTF_8);
        outer:
        for (int i = 0; i <= bytes.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (bytes[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /** Computes frames from class files read as resources, so that no class is loaded while another is transformed. */
    private static final class HierarchyWriter extends ClassWriter {
        private final ClassLoader loader;

        HierarchyWriter(ClassLoader loader) {
            super(ClassWriter.COMPUTE_FRAMES);
            this.loader = loader;
        }

        @Override
        protected String getCommonSuperClass(String a, String b) {
            if (isAssignable(a, b)) return a;
            if (isAssignable(b, a)) return b;
            if (isInterface(a) || isInterface(b)) return "java/lang/Object";
            String s = a;
            do {
                s = superName(s);
                if (s == null) return "java/lang/Object";
            } while (!isAssignable(s, b));
            return s;
        }

        private ClassReader reader(String name) {
            try (InputStream in = loader.getResourceAsStream(name + ".class")) {
                if (in != null) return new ClassReader(in);
                try (InputStream sys = ClassLoader.getSystemResourceAsStream(name + ".class")) {
                    return sys == null ? null : new ClassReader(sys);
                }
            } catch (IOException e) {
                return null;
            }
        }

        private String superName(String name) {
            ClassReader r = reader(name);
            return r == null ? null : r.getSuperName();
        }

        private boolean isInterface(String name) {
            ClassReader r = reader(name);
            return r != null && (r.getAccess() & Opcodes.ACC_INTERFACE) != 0;
        }

        /** Whether b is a subtype of a. */
        private boolean isAssignable(String a, String b) {
            if (a.equals(b) || a.equals("java/lang/Object")) return true;
            ClassReader r = reader(b);
            if (r == null) return false;
            if (r.getSuperName() != null && isAssignable(a, r.getSuperName())) return true;
            for (String i : r.getInterfaces()) if (isAssignable(a, i)) return true;
            return false;
        }
    }
}
