// Android build step for a plain Maven build (no Gradle, no Android SDK), run by gmavenplus-plugin in
// the generate-sources phase (see pom.xml). Groovy binds `project` (MavenProject), `session` and `log`.
//
// 1. Every resolved dependency of type aar is unpacked once into target/aars/<groupId>/<artifactId>/
//    and its res/ rewritten where aapt2-only syntax would stop aapt v1 (normalizeRes below).
// 2. The artifact itself becomes its classes.jar, with an artifact handler that puts it on a class
//    path: Maven puts no AAR on one, and kapt, kotlinc, javac and surefire all read the artifacts.
// 3. src/main/res is staged for aapt v1 (res/navigation -> res/xml plus an alias, ids declared up
//    front), then aapt v1 links it with every AAR's res/ (dependency order: the app first, and a
//    library before its dependencies; the first definition wins) against the framework resources
//    (-I, property android.framework.res). Out come R.java and R.txt for the app, every id non-final,
//    and target/<artifactId>.ap_, the resource table Robolectric loads (test_config.properties).
// 4. Each library that has an R.txt gets an R class with just the symbols it lists, holding the app's
//    final ids (library bytecode reads them with getstatic), as the Android Gradle plugin does.
import groovy.io.FileType
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

def basedir = project.basedir
def target = new File(project.build.directory)
def genMain = new File(target, 'generated-sources/aapt')
def genTest = new File(target, 'generated-test-sources/aapt')
def aaptOut = new File(target, 'aapt')
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')
def prop = { String name, String dflt -> session.userProperties[name] ?: project.properties[name] ?: dflt }
def framework = new File(prop('android.framework.res', new File(target, 'android-framework').path))
def apFile = new File(target, project.artifactId + '.ap_')
def aapt = prop('aapt.executable', 'aapt')

def unzip = { File zip, File dest, Closure<Boolean> wanted ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || !wanted(e.name) || e.name.contains('..')) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}
def packageOf = { File m ->
    def matcher = (m.getText('UTF-8') =~ /(?s)<manifest\b[^>]*?\spackage\s*=\s*"([^"]+)"/)
    matcher.find() ? matcher.group(1) : null
}
def xmlFilesIn = { File dir ->
    def files = []
    if (dir.isDirectory()) dir.eachFileRecurse(FileType.FILES) { if (it.name.endsWith('.xml')) files << it }
    files
}

// AAR resources are written for aapt2; rewrite the aapt2-only forms that stop aapt v1:
//  <id name="x"/>                   -> <item type="id" name="x"/>
//  <macro name="m">v</macro>        -> dropped; each @macro/m in the library's res/ becomes v
//  <attr name="android:x" format=…> -> format dropped (aapt v1 takes it for redefining a framework attr)
//  <dimen name="d">30%</dimen>      -> <item name="d" type="dimen" format="fraction">30%</item>
def normalizeRes = { File resDir ->
    def xmlFiles = xmlFilesIn(resDir)
    def macros = [:]
    xmlFiles.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        def t = f.getText('UTF-8')
        def n = t.replaceAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, name, v -> macros[name] = v.trim(); '' }
        n = n.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
        n = n.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        n = n.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")/, '$1$2')
        n = n.replaceAll(/(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
        if (n != t) f.setText(n, 'UTF-8')
    }
    if (macros) xmlFiles.each { f ->
        def t = f.getText('UTF-8'), n = t
        for (int pass = 0; pass < 5 && n.contains('@macro/'); pass++) {
            n = n.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, m -> macros[m] ?: all }
        }
        if (n != t) f.setText(n, 'UTF-8')
    }
}

// aapt v1 resolves @id/x only once x is known (aapt2 takes forward references), so declare up front,
// in values/aapt_v1_ids.xml, each id that the folder's XML files name and its values do not declare.
def writeIdDeclarations = { File resDir ->
    if (!resDir.isDirectory()) return
    def named = [] as TreeSet, declared = [] as Set
    xmlFilesIn(resDir).each { f ->
        if (f.name == 'aapt_v1_ids.xml') return
        def t = f.getText('UTF-8')
        if (f.parentFile.name.startsWith('values')) {
            (t =~ /<item\b[^>]*\btype="id"[^>]*\bname="([^"]+)"|<item\b[^>]*\bname="([^"]+)"[^>]*\btype="id"/).each { declared << (it[1] ?: it[2]) }
        } else {
            (t =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { named << it[1] }
        }
    }
    named.removeAll(declared)
    def out = new File(resDir, 'values/aapt_v1_ids.xml')
    out.parentFile.mkdirs()
    out.setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        named.collect { "    <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')
}

// 0. Sources: src/main/java and stubs/ are staged into one folder (the pom's sourceDirectory) without
//    the paths that property android.excluded.sources lists (relative to src/main/java), so that
//    kapt, kotlinc and javac all compile the same set.
def staged = new File(target, 'src-main')
staged.deleteDir()
def excluded = prop('android.excluded.sources', '').split(/[\s,]+/).findAll { it }
[new File(basedir, 'src/main/java'), new File(basedir, 'stubs')].findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse(FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (rel.startsWith('test-servers/')) return   // loopback servers for tests, see below
        if (excluded.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) return
        def out = new File(staged, rel)
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath())
    }
}

// 1 + 2. AARs, in resolution order (a dependency after what needs it)
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}/${a.artifactId}")
    def test = a.scope == 'test'
    if (!new File(dir, ".unpacked-${a.version}").exists()) {
        dir.deleteDir()
        unzip(a.file, dir) { String n ->
            n in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] || n.startsWith('res/') || n.startsWith('assets/') ||
                (n.startsWith('libs/') && n.endsWith('.jar'))
        }
        normalizeRes(new File(dir, 'res'))
        writeIdDeclarations(new File(dir, 'res'))
        new File(dir, ".unpacked-${a.version}").text = a.file.path
    }
    // Maven puts no AAR on a class path: make the artifact its classes.jar, of a type that goes on one
    def h = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
    h.addedToClasspath = true
    h.extension = 'jar'
    a.artifactHandler = h
    a.file = new File(dir, 'classes.jar')
    def rTxt = new File(dir, 'R.txt')
    libs << [artifact: a, dir: dir, test: test, res: new File(dir, 'res'),
             pkg: packageOf(new File(dir, 'AndroidManifest.xml')), hasR: rTxt.isFile() && rTxt.length() > 0]
}

// 3a. Stage src/main/res: aapt v1 knows no res/navigation* folder, so navigation/<g>.xml goes to
//     xml/<g>.xml and values/aapt_v1_compat.xml adds <item type="navigation" name="<g>">@xml/<g></item>:
//     R.navigation.<g> and @navigation/<g> keep working, and Resources.getXml() follows the alias.
def stagedRes = new File(aaptOut, 'res')
stagedRes.deleteDir()
def navNames = [] as TreeSet
if (appRes.isDirectory()) {
    appRes.eachFileRecurse(FileType.FILES) { f ->
        def rel = appRes.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        def folder = rel.substring(0, rel.indexOf('/'))
        if (folder == 'navigation' || folder.startsWith('navigation-')) {
            rel = 'xml' + folder.substring('navigation'.length()) + rel.substring(folder.length())
            navNames << f.name.replaceFirst(/\.xml$/, '')
        }
        def out = new File(stagedRes, rel)
        if (out.exists()) throw new RuntimeException("res/${rel} exists twice (a navigation graph and an xml resource share a name)")
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath())
    }
}
new File(stagedRes, 'values').mkdirs()
new File(stagedRes, 'values/aapt_v1_compat.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    navNames.collect { "    <item type=\"navigation\" name=\"${it}\">@xml/${it}</item>\n" }.join('') + '</resources>\n', 'UTF-8')
normalizeRes(stagedRes)
writeIdDeclarations(stagedRes)

// 3b. aapt
def appPkg = packageOf(manifest)
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', manifest.path, '-I', framework.path, '-J', genMain.path, '-F', apFile.path,
           '--output-text-symbols', aaptOut.path, '-S', stagedRes.path]
libs.findAll { it.res.isDirectory() }.each { cmd += ['-S', it.res.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
genMain.deleteDir(); genMain.mkdirs()
genTest.deleteDir(); genTest.mkdirs()
new File(aaptOut, 'command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.getText('UTF-8')
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed (command in ${aaptOut}/command.txt):\n" + output)
if (output.trim()) log.warn(output.trim())

// 4. Library R classes
def finalIds = [:]
new File(aaptOut, 'R.txt').eachLine('UTF-8') { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.+)$/
    if (m.matches()) finalIds["${m.group(2)}/${m.group(3)}"] = [kind: m.group(1), value: m.group(4)]
}
int missing = 0, libRs = 0
libs.findAll { it.hasR && it.pkg && it.pkg != appPkg }.unique { it.pkg }.each { lib ->
    def byType = new TreeMap<String, List<String>>()
    new File(lib.dir, 'R.txt').eachLine('UTF-8') { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m.find()) return
        def s = finalIds["${m.group(2)}/${m.group(3)}"]
        if (s == null) { missing++; return }   // e.g. a resource an older version of a dependency had
        byType.computeIfAbsent(m.group(2)) { [] } << "        public static ${s.kind} ${m.group(3)} = ${s.value};".toString()
    }
    def src = new StringBuilder("package ${lib.pkg};\n\n/** Generated from the R.txt of ${lib.artifact}, with the app's ids. */\n" +
        "public final class R {\n    private R() {}\n")
    byType.each { type, fields ->
        src << "\n    public static final class ${type} {\n        private ${type}() {}\n" << fields.join('\n') << "\n    }\n"
    }
    src << "}\n"
    def out = new File(lib.test ? genTest : genMain, lib.pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.setText(src.toString(), 'UTF-8')
    libRs++
}
log.info("aapt: ${apFile.name} from src/main/res and ${libs.count { it.res.isDirectory() }} AAR res folders; " +
    "R for ${appPkg} and ${libRs} libraries" + (missing ? " (${missing} stale library symbols left out)" : ''))
project.addCompileSourceRoot(genMain.path)
project.addTestCompileSourceRoot(genTest.path)
project.addTestCompileSourceRoot(new File(basedir, 'stubs/test-servers').path)
