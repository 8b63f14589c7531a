// Compiles the app's and the AARs' resources with aapt into the resource package that Robolectric
// loads, and writes R (non-constant ids) for each AAR and each module package in
// build/r-packages.txt, and R with constant ids for the app, as an app build does.
def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def outDir = new File(target, 'aapt')
def rDir = new File(target, 'generated-sources/r')
outDir.mkdirs()
def framework = project.properties['framework.res']

def run(List cmd, File dir) {
    def p = new ProcessBuilder(cmd.collect { it.toString() }).directory(dir).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) {
        throw new RuntimeException("aapt failed:\n" + text.readLines().take(200).join('\n'))
    }
    if (text.trim()) log.info(text.readLines().take(50).join('\n'))
}

// Framework resources newer than framework-res.apk's API level: a small package `android`
// (built with -x, id 0x01) that declares the names of android-all's android.R that the apk
// lacks, each under its android.R id.
def extraApk = new File(outDir, 'android-extra.ap_')
if (!extraApk.exists()) {
    def have = [] as Set
    def typeIds = [:]
    def dump = new ProcessBuilder('aapt', 'dump', 'resources', framework).redirectErrorStream(true).start()
    dump.inputStream.eachLine { l ->
        def m = l =~ /spec resource 0x\w+ android:\^?(\w+?)(?:-private)?\/(\w+):/
        if (m.find()) have << "${m.group(1)}/${m.group(2)}".toString()
        def t = l =~ /spec resource 0x01(\w\w)\w+ android:(\w+)\//
        if (t.find()) typeIds[t.group(2)] = t.group(1)
    }
    dump.waitFor()
    def allJar = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([allJar.toURI().toURL()] as URL[], (ClassLoader) null)
    def values = [attr: { n -> "<attr name=\"$n\"/>" }, color: { n -> "<color name=\"$n\">#ff000000</color>" },
                  dimen: { n -> "<dimen name=\"$n\">0dp</dimen>" }, style: { n -> "<style name=\"$n\"/>" },
                  string: { n -> "<string name=\"$n\"></string>" }, integer: { n -> "<integer name=\"$n\">0</integer>" },
                  bool: { n -> "<bool name=\"$n\">false</bool>" }, id: { n -> "<item type=\"id\" name=\"$n\"/>" },
                  drawable: { n -> "<drawable name=\"$n\">#00000000</drawable>" }]
    def xml = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    values.each { type, decl ->
        def cls = Class.forName("android.R\$" + type, false, loader)
        cls.declaredFields.each { fld ->
            def name = fld.name
            def id = Integer.toHexString(fld.getInt(null)).padLeft(8, '0')
            // staged ids (another type byte) are left out: aapt v1 keeps one type id per type
            if (!have.contains("$type/$name".toString()) && id.substring(2, 4) == typeIds[type]) {
                xml << '  ' << decl(name) << '\n'
                xml << "  <public type=\"$type\" name=\"$name\" id=\"0x$id\"/>\n"
            }
        }
    }
    xml << '</resources>\n'
    def extra = new File(outDir, 'android-extra')
    new File(extra, 'res/values').mkdirs()
    new File(extra, 'res/values/public.xml').text = xml.toString()
    new File(extra, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    run(['aapt', 'package', '-f', '-x', '-M', new File(extra, 'AndroidManifest.xml'),
         '-S', new File(extra, 'res'), '-I', framework, '-F', extraApk], base)
}

def resDirs = new File(aarDir, 'res-dirs.txt').readLines().findAll { it.trim() }
def packages = new File(aarDir, 'packages.txt').readLines().findAll { it.trim() }
def modules = new File(base, 'build/r-packages.txt')
if (modules.exists()) packages += modules.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') }
packages = (packages as LinkedHashSet) - ['my.com.dorrevia.ewallet']

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', manifest, '-I', framework]
if (extraApk.exists()) cmd += ['-I', extraApk]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes]
resDirs.each { cmd += ['-S', it] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets]
def apk = new File(outDir, 'resources.ap_')
cmd += ['-J', rDir, '-F', apk]
if (packages) cmd += ['--extra-packages', packages.join(':')]
// up to date when no input is newer than the package and the command is the same
def inputs = [manifest, modules, new File(aarDir, 'res-dirs.txt')] + ([appRes, assets] + resDirs.collect { new File(it) }).findAll { it.exists() }
def newest = inputs.collect { f -> f.isDirectory() ? f.listFiles()*.lastModified().plus([0L]).max() : f.lastModified() }
def cmdFile = new File(outDir, 'aapt-command.txt')
if (!apk.exists() || !cmdFile.exists() || cmdFile.text != cmd.join(' ') || newest.max() > apk.lastModified()
        || (appRes.exists() && appRes.listFiles().any { d -> d.listFiles().any { it.lastModified() > apk.lastModified() } })) {
    rDir.deleteDir()
    rDir.mkdirs()
    run(cmd, base)
    // the app's own ids are constants, as in an app build: its legacy screens switch on them
    def appR = new File(rDir, 'my/com/dorrevia/ewallet/R.java')
    appR.text = appR.text.replace('public static int ', 'public static final int ')
    cmdFile.text = cmd.join(' ')
}
new File(outDir, 'AndroidManifest.xml').text = manifest.text
project.addCompileSourceRoot(rDir.absolutePath)
log.info("aapt: R for ${packages.size() + 1} packages")
