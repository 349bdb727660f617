"""Writes the R class of each AAR package from the symbols that its R.txt names, with the values
that aapt gave them when it linked the app (target/R.txt), as the Android build does for libraries."""
import os, re, sys

out_dir, app_symbols = sys.argv[1], sys.argv[2]
values = {}
for line in open(app_symbols):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    values[(rtype, name)] = (kind, value)

symbols = {}
for aar_dir in sys.argv[3:]:
    manifest = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest)
    r_txt = os.path.join(aar_dir, 'R.txt')
    if package and os.path.exists(r_txt):
        for line in open(r_txt):
            parts = line.split(' ', 3)
            if len(parts) < 3:
                continue
            compat = re.sub(r'_android_', '_compat_android_', parts[2], count=1)
            if (parts[1], parts[2]) in values:
                symbols.setdefault(package.group(1), set()).add((parts[1], parts[2], parts[2]))
            elif (parts[1], compat) in values:
                symbols.setdefault(package.group(1), set()).add((parts[1], parts[2], compat))

for package, names in symbols.items():
    types = {}
    for rtype, name, linked in sorted(names):
        kind, value = values[(rtype, linked)]
        types.setdefault(rtype, []).append('        public static final %s %s = %s;'
                                           % (kind, name, value.replace('{', 'new int[] {')))
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, fields in sorted(types.items()):
            f.write('    public static final class %s {\n%s\n    }\n' % (rtype, '\n'.join(fields)))
        f.write('}\n')
