// Swaps each AAR on the classpath for a jar of its classes (classes.jar merged with libs/*.jar),
// and unpacks its res/ for aapt, rewritten to the syntax that aapt v1 reads.
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry

def out = new File(project.build.directory, 'aar')
out.mkdirs()
def resDirs = []
def packages = [] as LinkedHashSet

project.artifacts.each { a ->
    def f = a.file
    if (f == null || !f.name.endsWith('.aar')) return
    def dir = new File(out, "${a.groupId}_${a.artifactId}_${a.version}")
    def jar = new File(dir, 'classes-merged.jar')
    def stamp = new File(dir, '.done')
    if (!stamp.exists() || stamp.lastModified() < f.lastModified()) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new ZipFile(f)
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { zos ->
            zip.entries().findAll { !it.directory }.each { e ->
                def n = e.name
                if (n == 'classes.jar' || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    def inner = new File(dir, n.replace('/', '_'))
                    inner.withOutputStream { it << zip.getInputStream(e) }
                    def iz = new ZipFile(inner)
                    iz.entries().findAll { !it.directory && seen.add(it.name) }.each { ie ->
                        zos.putNextEntry(new ZipEntry(ie.name))
                        zos << iz.getInputStream(ie)
                        zos.closeEntry()
                    }
                    iz.close()
                    inner.delete()
                } else if (n.startsWith('res/') || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('assets/')) {
                    def t = new File(dir, n)
                    t.parentFile.mkdirs()
                    t.withOutputStream { it << zip.getInputStream(e) }
                }
            }
            if (seen.isEmpty()) { zos.putNextEntry(new ZipEntry('META-INF/EMPTY')); zos.closeEntry() }
        }
        zip.close()
        def res = new File(dir, 'res')
        if (res.isDirectory()) rewriteRes(res)
        stamp.text = ''
    }
    a.file = jar
    // Maven adds only known types to the classpath: give the aar the handler of a jar on the classpath
    def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
    handler.extension = 'aar'
    handler.language = 'java'
    handler.addedToClasspath = true
    a.artifactHandler = handler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def rtxt = new File(dir, 'R.txt')
    def res = new File(dir, 'res')
    // The support library's res clashes with androidx's (as without Jetifier): its R comes from androidx's res
    if (a.groupId.startsWith('com.android.support')) res = new File(dir, 'no-res')
    if (manifest.exists() && ((rtxt.exists() && rtxt.length() > 0) || (res.isDirectory() && res.list().length > 0))) {
        def m = manifest.text =~ /package\s*=\s*"([^"]+)"/
        if (m.find()) packages << m.group(1)
        if (res.isDirectory() && res.list().length > 0) resDirs << res.absolutePath
    }
}
// rewritten only on change: aapt.groovy treats a newer list as a reason to run again
[['res-dirs.txt', resDirs], ['packages.txt', packages]].each { name, list ->
    def f = new File(out, name)
    if (!f.exists() || f.text != list.join('\n')) f.text = list.join('\n')
}
log.info("AARs: ${resDirs.size()} res folders, ${packages.size()} packages")

// aapt2-only syntax -> aapt v1
def rewriteRes(File res) {
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
        for (int i = 0; i < 3; i++) t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        t = t.replaceAll(/<id\s+name=/, '<item type="id" name=').replace('</id>', '</item>')
        t = t.replaceAll(/<attr\b[^>]*name="android:[^>]*>/) { tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
        if (f.parentFile.name.startsWith('values')) t = t.replaceAll(/<font(\s+name="[^"]+")\s*>([^<]*)<\/font>/, '<item type="font"$1>$2</item>')
        t = t.replaceAll(/<dimen(\s+name="[^"]+")\s*>([^<]*%)<\/dimen>/, '<item type="dimen"$1 format="fraction">$2</item>')
        if (!f.parentFile.name.startsWith('values')) t = t.replaceAll(/"@id\//, '"@+id/')
        if (t != o) f.text = t
    }
}
