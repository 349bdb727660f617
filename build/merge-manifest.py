"""Merges the AARs' manifests into the app's, as the Android build does: their permissions and
their components (providers, services, receivers, activities), one element a name, with the
meta-data and intent filters of same-named elements joined. tools:node="remove" in the app's
manifest keeps an element out. ${appServerDomain} in the app's manifest becomes the server's domain
(the build's app.server.domain, handed over as APP_SERVER_DOMAIN; localhost when unset, as
accounts.AccountProvider has it). Writes the manifest that aapt links and Robolectric reads."""
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])

app_manifest, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
root = ET.parse(app_manifest).getroot()
package = root.get('package')
application = root.find('application')

def full(name, pkg):
    return pkg + name if name and name.startswith('.') else name

def key(e, pkg):
    return (e.tag, full(e.get(A + 'name'), pkg))

removed = {key(e, package) for e in application.iter() if e.get(TOOLS + 'node') == 'remove'}
top = {key(e, package) for e in root if e.tag != 'application'}
components = {key(e, package): e for e in application}

def substitute(e):
    for el in e.iter():
        for k, v in el.attrib.items():
            el.set(k, v.replace('${applicationId}', package))

domain = os.environ.get('APP_SERVER_DOMAIN') or 'localhost'
for el in root.iter():
    for k, v in el.attrib.items():
        el.set(k, v.replace('${appServerDomain}', domain))

for path in libs:
    lib = ET.parse(path).getroot()
    pkg = lib.get('package') or ''
    substitute(lib)
    for e in lib:
        if e.tag in ('uses-permission', 'permission') and key(e, pkg) not in top:
            root.insert(list(root).index(application), e)
            top.add(key(e, pkg))
    lib_app = lib.find('application')
    if lib_app is None:
        continue
    for e in lib_app:
        k = key(e, pkg)
        if k in removed or e.get(TOOLS + 'node') == 'remove':
            continue
        e.set(A + 'name', k[1])
        if k not in components:
            application.append(e)
            components[k] = e
            continue
        have = components[k]
        names = {key(c, pkg) for c in have}
        for child in e:
            if child.tag != 'meta-data' or key(child, pkg) not in names:
                if (child.tag, child.get(A + 'name')) not in removed:
                    have.append(child)

for e in list(application.iter()):
    for child in list(e):
        if child.get(TOOLS + 'node') == 'remove':
            e.remove(child)
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
